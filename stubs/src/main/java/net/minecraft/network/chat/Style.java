// Stand-in for the game: a text style (a colour and formats).
package net.minecraft.network.chat;

import java.util.EnumSet;
import java.util.Set;

import net.minecraft.ChatFormatting;

public final class Style {
    public static final Style f_131099_ = new Style(null, EnumSet.noneOf(ChatFormatting.class));

    private final Integer color;
    private final Set<ChatFormatting> formats;

    private Style(Integer color, Set<ChatFormatting> formats) {
        this.color = color;
        this.formats = formats;
    }

    /** withColor(rgb) */
    public Style m_178520_(int rgb) { return new Style(rgb, formats); }

    /** withColor(ChatFormatting) */
    public Style m_131140_(ChatFormatting format) { return m_131157_(format); }

    /** applyFormat */
    public Style m_131157_(ChatFormatting format) {
        Set<ChatFormatting> next = EnumSet.noneOf(ChatFormatting.class);
        next.addAll(formats);
        // Every format, reset and colour ones included, is only added to the set here; the game's
        // applyFormat clears the style on reset and sets the colour for a colour format.
        next.add(format);
        return new Style(color, next);
    }
}
