// Stand-in for the game: a component that takes appended parts and a style. A key without a
// translation reads as the key, with its arguments in brackets.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import net.minecraft.ChatFormatting;
import net.minecraft.client.resources.language.I18n;
import net.minecraft.network.chat.contents.LiteralContents;
import net.minecraft.network.chat.contents.TranslatableContents;

public class MutableComponent implements Component {
    private final String literal, key;
    private final Object[] args;
    private final List<Component> siblings = new ArrayList<>();
    private Style style = Style.f_131099_;

    protected MutableComponent(String literal, String key, Object[] args) {
        this.literal = literal;
        this.key = key;
        this.args = args;
    }

    @Override public String getString() {
        StringBuilder text = new StringBuilder();
        if (literal != null) text.append(literal);
        else text.append(I18n.m_118938_(key, Arrays.stream(args).map(arg -> arg instanceof Component c ? c.getString() : String.valueOf(arg)).toArray()));
        for (Component sibling : siblings) text.append(sibling.getString());
        return text.toString();
    }

    @Override public Style m_7383_() { return style; }

    @Override public ComponentContents m_214077_() { return literal != null ? new LiteralContents(literal) : new TranslatableContents(key, args); }

    /** Equal when the contents, the style and the appended parts are. */
    @Override public boolean equals(Object o) {
        return o instanceof MutableComponent c && m_214077_().equals(c.m_214077_()) && style.equals(c.style) && siblings.equals(c.siblings);
    }

    /**
     * The style is left out of the hash here, though Minecraft's includes it; equal components
     * still hash alike.
     */
    @Override public int hashCode() { return Objects.hash(m_214077_(), siblings); }

    @Override public MutableComponent m_6881_() {
        MutableComponent copy = new MutableComponent(literal, key, args);
        copy.siblings.addAll(siblings);
        copy.style = style;
        return copy;
    }

    /** append */
    public MutableComponent m_7220_(Component part) {
        siblings.add(part);
        return this;
    }

    /** append(String) */
    public MutableComponent m_130946_(String part) { return m_7220_(Component.m_237113_(part)); }

    /** withStyle(ChatFormatting) */
    public MutableComponent m_130940_(ChatFormatting format) {
        style = style.m_131157_(format);
        return this;
    }

    /** withStyle(Style) */
    public MutableComponent m_130948_(Style style) {
        this.style = style;
        return this;
    }
}
