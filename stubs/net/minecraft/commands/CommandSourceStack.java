// Stand-in for Minecraft's CommandSourceStack.
package net.minecraft.commands;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

/** Who runs a command: a player, or the server console when the player is null. */
public class CommandSourceStack {

    private final ServerLevel level;
    private final ServerPlayer player;

    public CommandSourceStack(ServerLevel level, ServerPlayer player) {
        this.level = level;
        this.player = player;
    }

    /** The level the command runs in. */
    public ServerLevel getLevel() {
        return level;
    }

    /** The player who typed the command; the console has none. */
    public ServerPlayer getPlayerOrException() throws CommandSyntaxException {
        if (player == null) {
            throw new CommandSyntaxException("A player is required to run this command here");
        }
        return player;
    }
}
