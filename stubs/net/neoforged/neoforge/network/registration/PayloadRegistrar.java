// Stand-in for NeoForge's PayloadRegistrar.
package net.neoforged.neoforge.network.registration;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadHandler;

/** Records payloads with their codec and handler, for PacketDistributor to send. */
public class PayloadRegistrar {

    /** Every registered payload, by channel id. */
    public static final Map<ResourceLocation, Registered<?>> PAYLOADS = new HashMap<>();

    /** A registrar for payloads of the given protocol version; there is one version here. */
    public PayloadRegistrar(String version) {
    }

    /** Registers a payload that the server sends and the client handles. */
    public <T extends CustomPacketPayload> PayloadRegistrar playToClient(CustomPacketPayload.Type<T> type,
            StreamCodec<? super RegistryFriendlyByteBuf, T> codec, IPayloadHandler<T> handler) {
        PAYLOADS.put(type.id(), new Registered<>(codec, handler));
        return this;
    }

    /** A registered payload. */
    public record Registered<T extends CustomPacketPayload>(StreamCodec<? super RegistryFriendlyByteBuf, T> codec,
            IPayloadHandler<T> handler) {
    }
}
