/*
 * Plays a received embrace packet on the client. handlePlayAnimation logs it and queues the work
 * on the client thread through execute. There it looks up the target by UUID, plays the animation
 * chosen by the id's path, starts the cinematic camera when the target is the local player, and
 * spawns hearts when the config allows.
 */
package com.lorvatro.embrace.network;

import com.lorvatro.embrace.animations.HugAnimation;
import com.lorvatro.embrace.animations.KissAnimation;
import com.lorvatro.embrace.client.CinematicCameraHandler;
import com.lorvatro.embrace.util.EmbraceConfig;
import com.lorvatro.embrace.util.EmbraceLogger;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.world.entity.player.Player;

/**
 * Client-side packet handler. Receives animation play packets and plays
 * the corresponding animation on the target player, and triggers the
 * cinematic camera if the local player is involved.
 */
public class ClientPacketHandler {

    public static void handlePlayAnimation(PlayAnimationPacket packet) {
        EmbraceLogger.debug(EmbraceLogger.SETUP, "=== Received animation packet: {} for {} ===",
                packet.animationId(), packet.targetPlayer());
        Minecraft mc = Minecraft.getInstance();
        // Level, player and animation state are read inside the queued lambda, not when the packet
        // arrives; only the log line above runs right away.
        mc.execute(() -> {
            if (mc.level == null) {
                return;
            }

            Player target = mc.level.getPlayerByUUID(packet.targetPlayer());
            // A UUID not loaded in this level gives null, which fails the pattern, so the packet
            // is dropped with no animation, camera or hearts.
            if (!(target instanceof AbstractClientPlayer clientTarget)) {
                EmbraceLogger.debug(EmbraceLogger.SETUP,
                        "Could not find target player {}", packet.targetPlayer());
                return;
            }

            String path = packet.animationId().getPath();
            EmbraceLogger.debug(EmbraceLogger.SETUP, "Playing {} on {}", path, clientTarget.getName().getString());

            // Only the path is compared and the namespace is ignored; any other path plays nothing
            // but still reaches the camera and heart steps below.
            if (path.equals("hug")) {
                HugAnimation.playHug(clientTarget);
            } else if (path.equals("kiss")) {
                KissAnimation.playKiss(clientTarget);
            }

            // Activate cinematic camera if the local player is the target
            if (mc.player != null && clientTarget.getUUID().equals(mc.player.getUUID())) {
                CinematicCameraHandler.startCinematic();
            }

            // Spawn heart particles above the target
            if (EmbraceConfig.SHOW_HEART_PARTICLES.get()) {
                spawnHearts(mc, clientTarget);
            }
        });
    }

    private static void spawnHearts(Minecraft mc, AbstractClientPlayer player) {
        if (mc.level == null) {
            return;
        }
        // Seven hearts, each up to 0.4 blocks off horizontally and 0 to 0.5 above a point half a
        // block over the bounding box; for a 1.8-tall player that is 2.3 to 2.8 above the feet,
        // drifting up at 0.1.
        for (int i = 0; i < 7; i++) {
            double offsetX = (mc.level.random.nextDouble() - 0.5) * 0.8;
            double offsetY = mc.level.random.nextDouble() * 0.5;
            double offsetZ = (mc.level.random.nextDouble() - 0.5) * 0.8;
            mc.level.addParticle(
                    ParticleTypes.HEART,
                    player.getX() + offsetX,
                    player.getY() + player.getBbHeight() + 0.5 + offsetY,
                    player.getZ() + offsetZ,
                    0, 0.1, 0
            );
        }
    }
}
