// Stand-in for Minecraft's ServerPlayer.
package net.minecraft.server.level;

import java.util.Locale;
import java.util.Set;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;

/** A player on the server; what reaches the player is printed as that player would see it. */
public class ServerPlayer extends Player {

    public ServerPlayer(ServerLevel level, UUID uuid, String name, double x, double y, double z) {
        super(level, uuid, name, x, y, z);
    }

    /** Shows the line in this player's chat. */
    public void sendSystemMessage(Component message) {
        System.out.println(getName().getString() + "'s chat: " + message);
    }

    /** Moves the player to the position and turns it to the yaw and pitch. */
    public boolean teleportTo(ServerLevel level, double x, double y, double z, Set<?> relative, float yaw, float pitch) {
        moveTo(x, y, z, yaw, pitch);
        System.out.printf(Locale.ROOT, "%s moves to %.2f %.2f %.2f, yaw %.1f pitch %.1f%n",
                getName().getString(), x, y, z, yaw, pitch);
        return true;
    }
}
