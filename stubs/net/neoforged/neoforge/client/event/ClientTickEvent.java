// Stand-in for NeoForge's ClientTickEvent.
package net.neoforged.neoforge.client.event;

import net.neoforged.bus.api.Event;

/** Posted on the game bus each client tick. */
public abstract class ClientTickEvent extends Event {

    /** Posted at the end of the tick. */
    public static class Post extends ClientTickEvent {
    }
}
