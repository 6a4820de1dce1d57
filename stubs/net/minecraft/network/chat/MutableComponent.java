// Stand-in for Minecraft's MutableComponent.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.minecraft.ChatFormatting;

/** Text with a colour and appended parts; toString shows each part's colour as [colour]. */
public class MutableComponent implements Component {

    private final String text;
    private final List<Component> siblings = new ArrayList<>();
    private ChatFormatting style;

    MutableComponent(String text) {
        this.text = text;
    }

    /** Adds a part after this text. */
    public MutableComponent append(Component part) {
        siblings.add(part);
        return this;
    }

    /** Colours this text. */
    public MutableComponent withStyle(ChatFormatting style) {
        this.style = style;
        return this;
    }

    @Override
    public String getString() {
        StringBuilder all = new StringBuilder(text);
        siblings.forEach(part -> all.append(part.getString()));
        return all.toString();
    }

    @Override
    public String toString() {
        StringBuilder all = new StringBuilder(style == null ? "" : "[" + style.name().toLowerCase(Locale.ROOT) + "]");
        all.append(text);
        siblings.forEach(all::append);
        return all.toString();
    }
}
