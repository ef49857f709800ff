// Stand-in for the game: the text format codes.
package net.minecraft;

public enum ChatFormatting {
    /**
     * Only seven of the game's formats are defined.
     */
    GRAY('7'), RED('c'), BOLD('l'), STRIKETHROUGH('m'), UNDERLINE('n'), ITALIC('o'), RESET('r');

    private final char code;

    ChatFormatting(char code) { this.code = code; }

    @Override public String toString() { return "\u00a7" + code; }
}
