// Stand-in for Minecraft's ChatFormatting.
package net.minecraft;

/** Chat colours, shown by the start as [red], [gray] and so on. */
public enum ChatFormatting {
    RED, LIGHT_PURPLE, GRAY, GREEN
}
