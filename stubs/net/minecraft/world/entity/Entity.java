// Stand-in for Minecraft's Entity.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.world.level.Level;

/** Something in a level with an id, a name, a position and a facing. */
public abstract class Entity {

    private final Level level;
    private final UUID uuid;
    private final String name;
    private double x;
    private double y;
    private double z;
    private float yRot;
    private float xRot;

    protected Entity(Level level, UUID uuid, String name, double x, double y, double z) {
        this.level = level;
        this.uuid = uuid;
        this.name = name;
        moveTo(x, y, z, 0, 0);
    }

    /** Places the entity and turns it to the given yaw and pitch. */
    public void moveTo(double x, double y, double z, float yRot, float xRot) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.yRot = yRot;
        this.xRot = xRot;
    }

    /** Straight-line distance between the two positions. */
    public float distanceTo(Entity other) {
        double dx = x - other.x;
        double dy = y - other.y;
        double dz = z - other.z;
        return (float) Math.sqrt(dx * dx + dy * dy + dz * dz);
    }

    public Level level() {
        return level;
    }

    public UUID getUUID() {
        return uuid;
    }

    public Component getName() {
        return Component.literal(name);
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }

    /** Yaw in degrees: 0 faces +Z, -90 faces +X. */
    public float getYRot() {
        return yRot;
    }

    /** Pitch in degrees. */
    public float getXRot() {
        return xRot;
    }

    /** A player's height. */
    public float getBbHeight() {
        return 1.8F;
    }
}
