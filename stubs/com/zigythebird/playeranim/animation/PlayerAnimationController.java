// Stand-in for the player animation library's PlayerAnimationController.
package com.zigythebird.playeranim.animation;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zigythebird.playeranimcore.animation.layered.IAnimation;
import com.zigythebird.playeranimcore.enums.PlayState;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.function.Consumer;

import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.resources.ResourceLocation;

/**
 * Plays animations from assets/&lt;namespace&gt;/player_animations/&lt;path&gt;.json on one
 * player, for their animation_length at 20 ticks a second; start and stop are printed.
 */
public class PlayerAnimationController implements IAnimation {

    /** Asked each tick while nothing plays; it may start an animation through the setter. */
    @FunctionalInterface
    public interface AnimationStateHandler {
        PlayState handle(PlayerAnimationController controller, AbstractClientPlayer player,
                Consumer<ResourceLocation> setter);
    }

    private final AbstractClientPlayer player;
    private final AnimationStateHandler handler;
    private ResourceLocation playing;
    private int ticksLeft;

    public PlayerAnimationController(AbstractClientPlayer player, AnimationStateHandler handler) {
        this.player = player;
        this.handler = handler;
    }

    /** Starts the animation from its start; false when no such animation ships. */
    public boolean triggerAnimation(ResourceLocation id) {
        String file = "/assets/" + id.getNamespace() + "/player_animations/" + id.getPath() + ".json";
        InputStream in = PlayerAnimationController.class.getResourceAsStream(file);
        if (in == null) {
            return false;
        }
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            JsonObject animation = JsonParser.parseReader(reader).getAsJsonObject()
                    .getAsJsonObject("animations").getAsJsonObject(id.getPath());
            if (animation == null) {
                return false;
            }
            ticksLeft = Math.round(animation.get("animation_length").getAsFloat() * 20);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        playing = id;
        // Only this stub prints a start line, naming the player, the animation and its length in
        // ticks; the library's controller does not write to standard output.
        System.out.println("client: " + player.getName().getString() + " starts " + id + " (" + ticksLeft + " ticks)");
        return true;
    }

    @Override
    public void tick() {
        if (ticksLeft == 0 && handler.handle(this, player, this::triggerAnimation) == PlayState.STOP) {
            return;
        }
        if (ticksLeft > 0 && --ticksLeft == 0) {
            // Likewise, only this stub prints when an animation runs out; the library's controller
            // writes nothing to standard output.
            System.out.println("client: " + player.getName().getString() + " stops " + playing);
        }
    }

    @Override
    public boolean isActive() {
        return ticksLeft > 0;
    }
}
