// Stand-in for Minecraft's ServerLevel.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.level.Level;

/** The server's level and the players in it. */
public class ServerLevel extends Level {

    private final List<ServerPlayer> players = new ArrayList<>();

    /** The players in this level; the start adds those who join. */
    public List<ServerPlayer> players() {
        return players;
    }
}
