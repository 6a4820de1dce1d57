// Stand-in for NeoForge's NeoForge class.
package net.neoforged.neoforge.common;

import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;

/** Holds the game event bus. */
public class NeoForge {

    /** The game bus: commands, client ticks and camera events are posted here. */
    public static final IEventBus EVENT_BUS = BusBuilder.builder().build();
}
