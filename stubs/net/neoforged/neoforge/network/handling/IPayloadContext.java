// Stand-in for NeoForge's IPayloadContext.
package net.neoforged.neoforge.network.handling;

/** Where a received payload came from; the mod reads nothing of it. */
public interface IPayloadContext {
}
