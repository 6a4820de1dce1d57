// Stand-in for Minecraft's RegistryFriendlyByteBuf.
package net.minecraft.network;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

import net.minecraft.resources.ResourceLocation;

/** Packet bytes: written in order, then read back from the start. */
public class RegistryFriendlyByteBuf {

    /** The largest custom payload the game sends. */
    private final ByteBuffer written = ByteBuffer.allocate(1 << 20);
    private ByteBuffer reader;

    public void writeResourceLocation(ResourceLocation id) {
        byte[] text = id.toString().getBytes(StandardCharsets.UTF_8);
        written.putShort((short) text.length).put(text);
    }

    public ResourceLocation readResourceLocation() {
        byte[] text = new byte[reader().getShort()];
        reader().get(text);
        String[] parts = new String(text, StandardCharsets.UTF_8).split(":", 2);
        return ResourceLocation.fromNamespaceAndPath(parts[0], parts[1]);
    }

    public void writeUUID(UUID id) {
        written.putLong(id.getMostSignificantBits()).putLong(id.getLeastSignificantBits());
    }

    public UUID readUUID() {
        return new UUID(reader().getLong(), reader().getLong());
    }

    /** Reading starts at the first byte written and goes no further than the last. */
    private ByteBuffer reader() {
        if (reader == null) {
            reader = written.duplicate().flip();
        }
        return reader;
    }
}
