/*
 * Tells clients which embrace animation to play and on which player. TYPE names the payload under
 * the mod's namespace. STREAM_CODEC turns the id and the target UUID into bytes and back, and
 * ClientPacketHandler reads the decoded fields.
 */
package com.lorvatro.embrace.network;

import java.util.UUID;

import com.lorvatro.embrace.util.Constants;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

/**
 * Packet instructing clients to play an embrace animation on a target player.
 */
public record PlayAnimationPacket(
        ResourceLocation animationId,
        UUID targetPlayer
) implements CustomPacketPayload {

    public static final Type<PlayAnimationPacket> TYPE = new Type<>(
            ResourceLocation.fromNamespaceAndPath(Constants.MOD_ID, "play_animation")
    );

    public static final StreamCodec<RegistryFriendlyByteBuf, PlayAnimationPacket> STREAM_CODEC =
            StreamCodec.of(
                    (buf, packet) -> {
                        // The writer and the reader must keep the same order, resource location
                        // then UUID, or the decoded fields come out wrong.
                        buf.writeResourceLocation(packet.animationId);
                        buf.writeUUID(packet.targetPlayer);
                    },
                    buf -> new PlayAnimationPacket(buf.readResourceLocation(), buf.readUUID())
            );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
