// Stand-in for NeoForge's Dist.
package net.neoforged.api.distmarker;

/** The two sides the game runs as. */
public enum Dist {
    CLIENT, DEDICATED_SERVER
}
