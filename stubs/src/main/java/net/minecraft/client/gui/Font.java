// Stand-in for the game: the text renderer. Every character is a fixed 6 pixels wide, 9 high.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.FormattedText;
import net.minecraft.util.FormattedCharSequence;

public class Font {
    public static final int CHAR_WIDTH = 6;
    public final int lineHeight = 9;

    public int width(String text) { return text == null ? 0 : text.length() * CHAR_WIDTH; }
    public final int f_92713_ = lineHeight, f_92715_ = lineHeight;

    /** width(String) */
    public int m_92895_(String text) { return width(text); }

    /** width(FormattedText) */
    public int m_92852_(FormattedText text) { return width(text.getString()); }

    /** width(FormattedCharSequence) */
    public int m_92724_(FormattedCharSequence text) { return width(text.text()); }

    /** split: wraps at spaces (and line breaks) to the width */
    public List<FormattedCharSequence> m_92923_(FormattedText text, int maxWidth) {
        List<FormattedCharSequence> lines = new ArrayList<>();
        // Styles are dropped; only the plain string is split.
        for (String paragraph : text.getString().split("\n", -1)) {
            StringBuilder line = new StringBuilder();
            for (String word : paragraph.split(" ")) {
                // A word wider than maxWidth stays whole on its line, where the game breaks it.
                if (line.length() > 0 && width(line + " " + word) > maxWidth) {
                    String done = line.toString();
                    lines.add(() -> done);
                    line.setLength(0);
                }
                if (line.length() > 0) line.append(' ');
                line.append(word);
            }
            String done = line.toString();
            lines.add(() -> done);
        }
        return lines;
    }
}
