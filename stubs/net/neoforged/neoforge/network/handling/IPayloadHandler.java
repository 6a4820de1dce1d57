// Stand-in for NeoForge's IPayloadHandler.
package net.neoforged.neoforge.network.handling;

/** What a side does with a payload it receives. */
@FunctionalInterface
public interface IPayloadHandler<T> {

    void handle(T payload, IPayloadContext context);
}
