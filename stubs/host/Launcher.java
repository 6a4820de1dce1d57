// The start: a stand-in for the game and NeoForge's loader, doing the host's part and no more.
package host;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;
import com.lorvatro.embrace.Embrace;
import com.lorvatro.embrace.client.CinematicCameraHandler;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.zigythebird.playeranim.api.PlayerAnimationAccess;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.player.RemotePlayer;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.ViewportEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.core.config.Configurator;
import org.apache.maven.artifact.versioning.ArtifactVersion;
import org.apache.maven.artifact.versioning.DefaultArtifactVersion;

/**
 * Loads the mod as NeoForge would, joins the named players to one server level and runs the
 * lines typed on standard input, printing what the players would see. Arguments:
 * {@code [--gameDir DIR] Name@x,y,z ...}; the first player named is this client's own.
 * Lines: {@code <player> <command>}, {@code console <command>} or {@code tick <n>}.
 */
public class Launcher {

    private static final Minecraft CLIENT = Minecraft.getInstance();
    /** The camera angles of the last frame, to print only their changes. */
    private static float shownYaw;
    private static float shownPitch;

    public static void main(String[] args) throws Exception {
        // The game's log shows INFO, the mod's banner among it.
        Configurator.setRootLevel(Level.INFO);
        int first = args.length > 1 && args[0].equals("--gameDir") ? 2 : 0;
        if (args.length == first) {
            System.out.println("Usage: [--gameDir DIR] Name@x,y,z ... (the first is this client's player)");
            return;
        }
        CommandDispatcher<CommandSourceStack> dispatcher = loadMod(Path.of(first == 2 ? args[1] : ""));

        ServerLevel server = new ServerLevel();
        CLIENT.level = new ClientLevel();
        for (int i = first; i < args.length; i++) {
            String[] spec = args[i].split("[@,]");
            UUID id = UUID.randomUUID();
            double x = Double.parseDouble(spec[1]);
            double y = Double.parseDouble(spec[2]);
            double z = Double.parseDouble(spec[3]);
            server.players().add(new ServerPlayer(server, id, spec[0], x, y, z));
            AbstractClientPlayer seen = i == first
                    ? (CLIENT.player = new LocalPlayer(CLIENT.level, id, spec[0], x, y, z))
                    : new RemotePlayer(CLIENT.level, id, spec[0], x, y, z);
            CLIENT.level.players().add(seen);
            System.out.println(spec[0] + " joins at " + x + " " + y + " " + z);
        }

        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            String[] words = line.trim().split("\\s+", 2);
            if (words.length < 2) {
                continue;
            }
            System.out.println("> " + line.trim());
            if (words[0].equals("tick")) {
                for (int n = Integer.parseInt(words[1]); n > 0; n--) {
                    tick();
                }
                continue;
            }
            ServerPlayer player = server.players().stream()
                    .filter(p -> p.getName().getString().equals(words[0])).findFirst().orElse(null);
            if (player == null && !words[0].equals("console")) {
                System.out.println("No player named " + words[0]);
                continue;
            }
            try {
                dispatcher.execute(words[1].startsWith("/") ? words[1].substring(1) : words[1],
                        new CommandSourceStack(server, player));
            } catch (CommandSyntaxException e) {
                if (player == null) {
                    System.out.println("console: " + e.getMessage());
                } else {
                    player.sendSystemMessage(Component.literal(e.getMessage()).withStyle(ChatFormatting.RED));
                }
            } catch (RuntimeException e) {
                // The game reports a command's crash to its sender and carries on.
                System.out.println(words[0] + ": An unexpected error occurred trying to execute that command: " + e.getMessage());
            }
            // The server tells the client where everyone now stands.
            for (ServerPlayer p : server.players()) {
                CLIENT.level.getPlayerByUUID(p.getUUID()).moveTo(p.getX(), p.getY(), p.getZ(), p.getYRot(), p.getXRot());
            }
        }
    }

    /** Constructs the mod and posts the loader's events; returns the server's command dispatcher. */
    @SuppressWarnings("unchecked")
    private static CommandDispatcher<CommandSourceStack> loadMod(Path gameDir) {
        Config modsToml = new TomlParser().parse(Launcher.class.getResource("/META-INF/neoforge.mods.toml"));
        Config modInfo = ((List<Config>) modsToml.get("mods")).get(0);
        ArtifactVersion version = new DefaultArtifactVersion(modInfo.get("version"));
        IEventBus modBus = BusBuilder.builder().build();
        new Embrace(modBus, new ModContainer(modInfo.get("modId"), () -> version, gameDir));
        modBus.post(new FMLCommonSetupEvent());
        modBus.post(new FMLClientSetupEvent());
        modBus.post(new RegisterPayloadHandlersEvent());
        // The camera handler is a client @EventBusSubscriber, which FML registers on the game bus.
        NeoForge.EVENT_BUS.register(CinematicCameraHandler.class);
        CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
        NeoForge.EVENT_BUS.post(new RegisterCommandsEvent(dispatcher));
        return dispatcher;
    }

    /** One client tick: queued tasks, animation steps, the tick event, then a frame's camera. */
    private static void tick() {
        CLIENT.runTasks();
        CLIENT.level.players().forEach(p -> PlayerAnimationAccess.getPlayerAnimManager(p).tick());
        NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
        ViewportEvent.ComputeCameraAngles frame = NeoForge.EVENT_BUS.post(
                new ViewportEvent.ComputeCameraAngles(CLIENT.player.getYRot(), CLIENT.player.getXRot()));
        if (frame.getYaw() != shownYaw || frame.getPitch() != shownPitch) {
            shownYaw = frame.getYaw();
            shownPitch = frame.getPitch();
            System.out.printf(Locale.ROOT, "client: camera angles yaw %.1f pitch %.1f%n", shownYaw, shownPitch);
        }
    }
}
