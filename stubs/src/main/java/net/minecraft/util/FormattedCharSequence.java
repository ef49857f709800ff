// Stand-in for the game: one laid-out line of text.
package net.minecraft.util;

public interface FormattedCharSequence {
    String text();
}
