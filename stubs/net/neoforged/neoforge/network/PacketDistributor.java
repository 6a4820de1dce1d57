// Stand-in for NeoForge's PacketDistributor.
package net.neoforged.neoforge.network;

import net.minecraft.client.Minecraft;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

/**
 * Sends payloads to players. The payload goes through its codec to bytes and back; only this
 * client's own player has a client here, so a payload for any other player goes no further.
 */
public class PacketDistributor {

    public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload) {
        send(player, payload, PayloadRegistrar.PAYLOADS.get(payload.type().id()));
    }

    @SuppressWarnings("unchecked")
    private static <T extends CustomPacketPayload> void send(ServerPlayer player, CustomPacketPayload payload,
            PayloadRegistrar.Registered<T> registered) {
        RegistryFriendlyByteBuf buffer = new RegistryFriendlyByteBuf();
        registered.codec().encode(buffer, (T) payload);
        T received = registered.codec().decode(buffer);
        Minecraft client = Minecraft.getInstance();
        if (client.player != null && client.player.getUUID().equals(player.getUUID())) {
            System.out.println("client: packet " + payload.type().id() + " " + received);
            registered.handler().handle(received, new IPayloadContext() { });
        }
    }
}
