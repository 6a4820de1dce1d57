// Stand-in for Minecraft's Player.
package net.minecraft.world.entity.player;

import java.util.UUID;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

/** A player, on the server or as the client sees one. */
public abstract class Player extends Entity {

    protected Player(Level level, UUID uuid, String name, double x, double y, double z) {
        super(level, uuid, name, x, y, z);
    }
}
