// Stand-in for the game: text named by a translation key, with its arguments.
package net.minecraft.network.chat.contents;

import java.util.Arrays;
import java.util.List;

import net.minecraft.network.chat.ComponentContents;

public final class TranslatableContents implements ComponentContents {
    private final String key;
    private final List<Object> args;

    public TranslatableContents(String key, Object... args) {
        this.key = key;
        this.args = Arrays.asList(args);
    }

    /** getKey */
    public String m_237508_() { return key; }

    @Override public boolean equals(Object o) { return o instanceof TranslatableContents t && t.key.equals(key) && t.args.equals(args); }
    @Override public int hashCode() { return key.hashCode() * 31 + args.hashCode(); }
}
