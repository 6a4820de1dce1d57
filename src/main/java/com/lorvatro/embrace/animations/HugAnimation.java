/*
 * Triggers the "hug" animation on a client player. It gets the player's animation manager, logs
 * how many layers it has and each layer's priority and class, then triggers HUG on the first
 * PlayerAnimationController layer and stops there. When there is no manager or no controller
 * layer, it only logs that and returns.
 */
package com.lorvatro.embrace.animations;

import com.lorvatro.embrace.util.Constants;
import com.lorvatro.embrace.util.EmbraceLogger;
import com.zigythebird.playeranim.animation.PlayerAnimManager;
import com.zigythebird.playeranim.animation.PlayerAnimationController;
import com.zigythebird.playeranim.api.PlayerAnimationAccess;
import com.zigythebird.playeranimcore.animation.layered.IAnimation;

import it.unimi.dsi.fastutil.Pair;

import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.resources.ResourceLocation;

public class HugAnimation {

    public static final ResourceLocation HUG = ResourceLocation.fromNamespaceAndPath(Constants.MOD_ID, "hug");

    public static void playHug(AbstractClientPlayer player) {
        PlayerAnimManager manager = PlayerAnimationAccess.getPlayerAnimManager(player);
        if (manager == null) {
            EmbraceLogger.debug(EmbraceLogger.SETUP, "PlayerAnimManager is null!");
            return;
        }

        EmbraceLogger.debug(EmbraceLogger.SETUP, "Manager has {} layers", manager.getLayers().size());
        // Layers are checked in the order getLayers returns them, and that order decides which
        // controller is used when there are several.
        for (Pair<Integer, IAnimation> pair : manager.getLayers()) {
            EmbraceLogger.debug(EmbraceLogger.SETUP, "Layer priority={} class={}",
                    pair.left(), pair.right().getClass().getSimpleName());
            if (pair.right() instanceof PlayerAnimationController controller) {
                EmbraceLogger.debug(EmbraceLogger.SETUP, "Found controller! Triggering HUG");
                // The returned flag is only logged, so a failed trigger doesn't change what the
                // method does.
                boolean result = controller.triggerAnimation(HUG);
                EmbraceLogger.debug(EmbraceLogger.SETUP, "triggerAnimation returned: {}", result);
                return;
            }
        }
        EmbraceLogger.debug(EmbraceLogger.SETUP, "No PlayerAnimationController found!");
    }
}
