// Stand-in for the game: translations under their numbered name; one lookup with I18n.
package net.minecraft;

import net.minecraft.client.resources.language.I18n;

public class class_1074 extends I18n {
    /** translate */
    public static String method_4662(String key, Object... args) { return m_118938_(key, args); }
}
