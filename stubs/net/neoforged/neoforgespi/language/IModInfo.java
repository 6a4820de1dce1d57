// Stand-in for NeoForge's IModInfo.
package net.neoforged.neoforgespi.language;

import org.apache.maven.artifact.versioning.ArtifactVersion;

/** What the mod's neoforge.mods.toml says of it. */
public interface IModInfo {

    /** The version given in neoforge.mods.toml. */
    ArtifactVersion getVersion();
}
