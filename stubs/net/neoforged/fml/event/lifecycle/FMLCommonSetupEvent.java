// Stand-in for FML's FMLCommonSetupEvent.
package net.neoforged.fml.event.lifecycle;

import net.neoforged.bus.api.Event;

/** Posted on the mod bus once mods are constructed, on both sides. */
public class FMLCommonSetupEvent extends Event {
}
