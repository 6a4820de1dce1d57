// Stand-in for Minecraft's EntityArgument.
package net.minecraft.commands.arguments;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerPlayer;

/** A player argument, typed as the player's name. */
public class EntityArgument implements ArgumentType<String> {

    /** The one-player argument. */
    public static EntityArgument player() {
        return new EntityArgument();
    }

    /** The player on the server with the name given for the argument. */
    public static ServerPlayer getPlayer(CommandContext<CommandSourceStack> context, String name)
            throws CommandSyntaxException {
        String wanted = context.getArgument(name, String.class);
        return context.getSource().getLevel().players().stream()
                .filter(p -> p.getName().getString().equals(wanted)).findFirst()
                .orElseThrow(() -> new CommandSyntaxException("No player was found"));
    }

    @Override
    public String parse(String word) {
        return word;
    }
}
