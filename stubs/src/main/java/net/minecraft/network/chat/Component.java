// Stand-in for the game: a text component (literal or translated, with a style and appended parts).
package net.minecraft.network.chat;

public interface Component extends FormattedText {
    Style m_7383_();

    /** getContents */
    ComponentContents m_214077_();

    MutableComponent m_6881_();

    /** literal */
    static MutableComponent m_237113_(String text) { return new MutableComponent(text, null, new Object[0]); }

    /** translatable */
    static MutableComponent m_237115_(String key) { return new MutableComponent(null, key, new Object[0]); }

    /** translatable with arguments */
    static MutableComponent m_237110_(String key, Object... args) { return new MutableComponent(null, key, args); }

    /** empty */
    static MutableComponent m_237119_() { return m_237113_(""); }
}
