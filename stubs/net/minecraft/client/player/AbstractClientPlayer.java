// Stand-in for Minecraft's AbstractClientPlayer.
package net.minecraft.client.player;

import java.util.UUID;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.entity.player.Player;

/** A player as this client sees it. */
public abstract class AbstractClientPlayer extends Player {

    protected AbstractClientPlayer(ClientLevel level, UUID uuid, String name, double x, double y, double z) {
        super(level, uuid, name, x, y, z);
    }
}
