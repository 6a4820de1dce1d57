// Stand-in for the player animation library's PlayerAnimationAccess.
package com.zigythebird.playeranim.api;

import com.zigythebird.playeranim.animation.PlayerAnimManager;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.player.AbstractClientPlayer;

/** Gives each client player one animation manager, set up by every registered AnimationRegister. */
public class PlayerAnimationAccess {

    /** Where mods register what every new manager gets. */
    public static final RegisterEvent REGISTER_ANIMATION_EVENT = new RegisterEvent();

    private static final Map<AbstractClientPlayer, PlayerAnimManager> MANAGERS = new IdentityHashMap<>();

    /** Sets up a new player's manager, typically by adding layers. */
    @FunctionalInterface
    public interface AnimationRegister {
        void registerAnimation(AbstractClientPlayer player, PlayerAnimManager manager);
    }

    /** The registered AnimationRegisters. */
    public static class RegisterEvent {

        private final List<AnimationRegister> registers = new ArrayList<>();

        public void register(AnimationRegister register) {
            registers.add(register);
        }
    }

    /** The player's manager, made and handed to every AnimationRegister on first use. */
    public static PlayerAnimManager getPlayerAnimManager(AbstractClientPlayer player) {
        return MANAGERS.computeIfAbsent(player, p -> {
            PlayerAnimManager manager = new PlayerAnimManager();
            REGISTER_ANIMATION_EVENT.registers.forEach(register -> register.registerAnimation(p, manager));
            return manager;
        });
    }
}
