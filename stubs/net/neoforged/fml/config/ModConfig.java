// Stand-in for FML's ModConfig.
package net.neoforged.fml.config;

/** Config files of a mod. */
public class ModConfig {

    /** Which file a config goes in: COMMON is config/&lt;modid&gt;-common.toml. */
    public enum Type {
        COMMON
    }
}
