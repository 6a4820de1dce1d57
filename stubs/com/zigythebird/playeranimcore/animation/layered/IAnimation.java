// Stand-in for the player animation library's IAnimation.
package com.zigythebird.playeranimcore.animation.layered;

/** One layer of a player's animation. */
public interface IAnimation {

    /** Advances the layer by one client tick. */
    void tick();

    /** Whether the layer is playing something. */
    boolean isActive();
}
