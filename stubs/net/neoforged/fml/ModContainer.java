// Stand-in for FML's ModContainer.
package net.neoforged.fml;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.core.file.FileNotFoundAction;
import com.electronwill.nightconfig.toml.TomlParser;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Locale;

import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.ModConfigSpec;
import net.neoforged.neoforgespi.language.IModInfo;

/** One loaded mod: its info and its config files, which live under the game directory. */
public class ModContainer {

    private final String modId;
    private final IModInfo modInfo;
    private final Path gameDir;

    public ModContainer(String modId, IModInfo modInfo, Path gameDir) {
        this.modId = modId;
        this.modInfo = modInfo;
        this.gameDir = gameDir;
    }

    public IModInfo getModInfo() {
        return modInfo;
    }

    /**
     * Loads config/&lt;modid&gt;-&lt;type&gt;.toml into the spec when the file exists; without it
     * every value is its default.
     */
    public void registerConfig(ModConfig.Type type, ModConfigSpec spec) {
        Path file = gameDir.resolve("config").resolve(modId + "-" + type.name().toLowerCase(Locale.ROOT) + ".toml");
        spec.load(Files.exists(file) ? new TomlParser().parse(file, FileNotFoundAction.THROW_ERROR) : Config.inMemory());
    }
}
