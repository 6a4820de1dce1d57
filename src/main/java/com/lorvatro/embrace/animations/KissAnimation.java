/*
 * Triggers KISS on the first PlayerAnimationController among a client player's animation layers,
 * using the same lookup as HugAnimation but without logging. It does nothing when the player has
 * no manager or no such layer.
 */
package com.lorvatro.embrace.animations;

import com.lorvatro.embrace.util.Constants;
import com.zigythebird.playeranim.animation.PlayerAnimManager;
import com.zigythebird.playeranim.animation.PlayerAnimationController;
import com.zigythebird.playeranim.api.PlayerAnimationAccess;
import com.zigythebird.playeranimcore.animation.layered.IAnimation;

import it.unimi.dsi.fastutil.Pair;

import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.resources.ResourceLocation;

public class KissAnimation {

    public static final ResourceLocation KISS = ResourceLocation.fromNamespaceAndPath(Constants.MOD_ID, "kiss");

    public static void playKiss(AbstractClientPlayer player) {
        PlayerAnimManager manager = PlayerAnimationAccess.getPlayerAnimManager(player);
        if (manager == null) return;

        // Only the first controller found gets the trigger, because the loop returns right after
        // it.
        for (Pair<Integer, IAnimation> pair : manager.getLayers()) {
            if (pair.right() instanceof PlayerAnimationController controller) {
                controller.triggerAnimation(KISS);
                return;
            }
        }
    }
}
