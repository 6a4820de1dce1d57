// Stand-in for Minecraft's CustomPacketPayload.
package net.minecraft.network.protocol.common.custom;

import net.minecraft.resources.ResourceLocation;

/** A mod's own packet. */
public interface CustomPacketPayload {

    /** The payload's channel, under which it is registered. */
    Type<? extends CustomPacketPayload> type();

    /** A payload channel id. */
    record Type<T extends CustomPacketPayload>(ResourceLocation id) {
    }
}
