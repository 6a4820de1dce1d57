// Stand-in for Minecraft's ParticleTypes.
package net.minecraft.core.particles;

/** Particle kinds, named as the start prints them. */
public class ParticleTypes {

    public static final String HEART = "heart";
}
