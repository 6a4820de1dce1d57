// Stand-in for Minecraft's RemotePlayer.
package net.minecraft.client.player;

import java.util.UUID;

import net.minecraft.client.multiplayer.ClientLevel;

/** Another player, as this client sees it. */
public class RemotePlayer extends AbstractClientPlayer {

    public RemotePlayer(ClientLevel level, UUID uuid, String name, double x, double y, double z) {
        super(level, uuid, name, x, y, z);
    }
}
