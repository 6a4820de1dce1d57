package com.lorvatro.embrace.client;

import com.lorvatro.embrace.util.Constants;
import com.lorvatro.embrace.util.EmbraceConfig;
import com.lorvatro.embrace.util.EmbraceLogger;
import com.zigythebird.playeranim.animation.PlayerAnimManager;
import com.zigythebird.playeranim.animation.PlayerAnimationController;
import com.zigythebird.playeranim.api.PlayerAnimationAccess;
import com.zigythebird.playeranimcore.animation.layered.IAnimation;

import it.unimi.dsi.fastutil.Pair;

import net.minecraft.client.CameraType;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.AbstractClientPlayer;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.ViewportEvent;

/**
 * Manages the cinematic side camera during Embrace interactions.
 * <p>
 * When an interaction starts, this handler switches the camera to third-person
 * and applies an offset so the view swings around to the player's side as
 * the embrace plays. When the animation finishes, the camera returns to
 * the mode that was in use before.
 * </p>
 */
@EventBusSubscriber(modid = Constants.MOD_ID, value = Dist.CLIENT)
public class CinematicCameraHandler {

    /** Tracks whether a cinematic camera is currently active. */
    private static boolean active = false;
    /** Whether the side offset is applied; off when only autoThirdPerson is set. */
    private static boolean sideOffset = false;
    /** The camera mode that was in use before the cinematic started. */
    private static CameraType previousCameraType = null;

    /**
     * Called when an interaction starts. Switches to third person when
     * cinematicCamera or autoThirdPerson is set, and activates the
     * cinematic offset when cinematicCamera is.
     */
    public static void startCinematic() {
        // The settings are read each time an interaction starts, so changing them only affects
        // later interactions.
        if (!EmbraceConfig.CINEMATIC_CAMERA.get() && !EmbraceConfig.AUTO_THIRD_PERSON.get()) {
            return;
        }
        Minecraft mc = Minecraft.getInstance();
        if (mc.level == null || mc.player == null) {
            return;
        }
        // The mode is recorded only on the first start. A second start while active would
        // otherwise record THIRD_PERSON_BACK, and the restore would leave the player in third
        // person.
        if (!active) {
            previousCameraType = mc.options.getCameraType();
        }
        mc.options.setCameraType(CameraType.THIRD_PERSON_BACK);
        active = true;
        sideOffset = EmbraceConfig.CINEMATIC_CAMERA.get();
        // Each start, including a restart while active, resets the countdown so a new animation is
        // not judged finished before it begins.
        startupGraceTicks = 5;
    }

    /**
     * Ticks left before onClientTick starts checking whether the animation is finished.
     */
    private static int startupGraceTicks = 0;

    private static void endCinematic(Minecraft mc) {
        // Null when no mode was recorded; the current camera is then left unchanged.
        if (previousCameraType != null) {
            mc.options.setCameraType(previousCameraType);
            previousCameraType = null;
        }
        active = false;
    }

    /**
     * Adds a fixed yaw/pitch offset to the camera angles while the
     * cinematic is active, giving a side-angle view of the embrace.
     */
    @SubscribeEvent
    public static void onCameraAngles(ViewportEvent.ComputeCameraAngles event) {
        if (!active || !sideOffset) {
            return;
        }
        // The offsets are added to this frame's computed angles and never stored, so they stop as
        // soon as active is cleared.
        EmbraceLogger.debug(EmbraceLogger.SETUP, "Cinematic camera angles firing, yaw={}", event.getYaw());
        // Swing the view to the side and slightly up for a cinematic angle
        event.setYaw(event.getYaw() + 90.0f);
        event.setPitch(event.getPitch() + 10.0f);
    }

    /**
     * Checks each tick whether the playing animation has finished.
     * Uses the player animation API to read the animation controller's
     * isActive() state and restores the previous camera mode once it is
     * no longer active.
     */
    @SubscribeEvent
    public static void onClientTick(ClientTickEvent.Post event) {
        if (!active) {
            return;
        }
        Minecraft mc = Minecraft.getInstance();
        // With no local player the cinematic ends at once, restoring the recorded camera mode.
        if (mc.player == null) {
            endCinematic(mc);
            return;
        }

        // Grace period after starting to let the animation begin
        if (startupGraceTicks > 0) {
            // With 5 grace ticks, the first finish check happens on the sixth post-tick after the
            // start.
            startupGraceTicks--;
            return;
        }

        if (isAnimationFinished(mc.player)) {
            endCinematic(mc);
        }
    }

    /**
     * Reads the first PlayerAnimationController from the player's animation
     * layers and checks isActive(). Returns true if there is no manager or
     * no controller.
     */
    private static boolean isAnimationFinished(AbstractClientPlayer player) {
        PlayerAnimManager manager = PlayerAnimationAccess.getPlayerAnimManager(player);
        if (manager == null) {
            return true;
        }
        // The first controller found decides the result; later layers are not inspected. A missing
        // manager or controller counts as finished, so the camera cannot stay in cinematic mode
        // indefinitely.
        for (Pair<Integer, IAnimation> pair : manager.getLayers()) {
            if (pair.right() instanceof PlayerAnimationController controller) {
                return !controller.isActive();
            }
        }
        return true;
    }

}
