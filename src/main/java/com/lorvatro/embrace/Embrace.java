/*
 * Mod entry point that NeoForge constructs once. The constructor hooks setup, payload and command
 * registration onto the event buses and registers the common config spec, and those listeners run
 * later during loading and server start. On the client, each player gets an extra animation
 * controller layer that the animation classes trigger named animations on.
 */
package com.lorvatro.embrace;

import com.lorvatro.embrace.network.ClientPacketHandler;
import com.lorvatro.embrace.network.PlayAnimationPacket;
import com.lorvatro.embrace.util.Constants;
import com.lorvatro.embrace.util.EmbraceConfig;
import com.lorvatro.embrace.util.EmbraceLogger;
import com.zigythebird.playeranim.animation.PlayerAnimationController;
import com.zigythebird.playeranim.api.PlayerAnimationAccess;
import com.zigythebird.playeranimcore.enums.PlayState;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

@Mod(Constants.MOD_ID)
public class Embrace {

    public Embrace(IEventBus modEventBus, ModContainer modContainer) {
        // The mod version comes from the mod metadata, and the game version is a fixed string.
        EmbraceLogger.logStartupBanner(modContainer.getModInfo().getVersion().toString(), "1.21.1");

        modEventBus.addListener(this::commonSetup);
        modEventBus.addListener(this::clientSetup);
        modEventBus.addListener(this::registerPayloads);
        // Command registration goes on the game bus because RegisterCommandsEvent fires there,
        // each time a server builds its command dispatcher.
        NeoForge.EVENT_BUS.addListener(this::registerCommands);

        // The COMMON spec loads on both sides, and the EmbraceConfig values that CommandHandler
        // reads come from it.
        modContainer.registerConfig(ModConfig.Type.COMMON, EmbraceConfig.SPEC);

        EmbraceLogger.debug(EmbraceLogger.SETUP, "{} constructor finished", Constants.MOD_NAME);
    }

    private void commonSetup(FMLCommonSetupEvent event) {
        EmbraceLogger.timed(EmbraceLogger.SETUP, "common setup", () -> {
        });
    }

    private void clientSetup(FMLClientSetupEvent event) {
        EmbraceLogger.timed(EmbraceLogger.SETUP, "client setup", () -> {
            // Each player gets a controller at layer priority 1000 whose state handler always
            // returns PlayState.STOP. HugAnimation and KissAnimation trigger named animations on
            // the first controller layer they find.
            PlayerAnimationAccess.REGISTER_ANIMATION_EVENT.register(
                    (player, manager) -> {
                        PlayerAnimationController controller = new PlayerAnimationController(
                                player,
                                (animController, state, setter) -> PlayState.STOP
                        );
                        manager.addAnimLayer(1000, controller);
                    }
            );
        });
    }

    private void registerCommands(RegisterCommandsEvent event) {
        CommandHandler.register(event.getDispatcher());
    }

    private void registerPayloads(RegisterPayloadHandlersEvent event) {
        // Payloads registered here share the network version string "1". The handler passes only
        // the payload on to ClientPacketHandler and ignores the context.
        PayloadRegistrar registrar = event.registrar("1");
        // This payload is registered for server-to-client only.
        registrar.playToClient(
                PlayAnimationPacket.TYPE,
                PlayAnimationPacket.STREAM_CODEC,
                (payload, context) -> ClientPacketHandler.handlePlayAnimation(payload)
        );
    }
}
