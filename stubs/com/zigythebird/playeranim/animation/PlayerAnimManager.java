// Stand-in for the player animation library's PlayerAnimManager.
package com.zigythebird.playeranim.animation;

import com.zigythebird.playeranimcore.animation.layered.IAnimation;

import it.unimi.dsi.fastutil.Pair;

import java.util.ArrayList;
import java.util.List;

/** A player's animation layers, each with its priority. */
public class PlayerAnimManager {

    private final List<Pair<Integer, IAnimation>> layers = new ArrayList<>();

    public void addAnimLayer(int priority, IAnimation layer) {
        layers.add(Pair.of(priority, layer));
    }

    public List<Pair<Integer, IAnimation>> getLayers() {
        return layers;
    }

    /** Advances every layer by one client tick. */
    public void tick() {
        layers.forEach(layer -> layer.right().tick());
    }
}
