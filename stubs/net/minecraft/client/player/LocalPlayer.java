// Stand-in for Minecraft's LocalPlayer.
package net.minecraft.client.player;

import java.util.UUID;

import net.minecraft.client.multiplayer.ClientLevel;

/** This client's own player. */
public class LocalPlayer extends AbstractClientPlayer {

    public LocalPlayer(ClientLevel level, UUID uuid, String name, double x, double y, double z) {
        super(level, uuid, name, x, y, z);
    }
}
