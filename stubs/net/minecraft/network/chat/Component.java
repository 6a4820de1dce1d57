// Stand-in for Minecraft's Component.
package net.minecraft.network.chat;

/** A line of chat text. */
public interface Component {

    /** A component holding the given text. */
    static MutableComponent literal(String text) {
        return new MutableComponent(text);
    }

    /** The plain text, without colours. */
    String getString();
}
