// Stand-in for Minecraft's Level.
package net.minecraft.world.level;

/** A world, on the server or on the client. */
public abstract class Level {
}
