/*
 * Holds layout sizes shared by the settings screens. The class has no instances.
 */
package me.elrevan.chloride.forge.sodium.client.gui;

import net.minecraft.client.gui.Font;

/// Shared sizes of the settings layouts.
public final class Layout {
    /// Padding above and below a line of text in a list row.
    private static final int ENTRY_PADDING = 11;

    private Layout() {}

    /// The height of one list row: a line of text with its padding.
    public static int entryHeight(Font font) {
        // With a font whose lineHeight is 9, a row is 20 pixels tall.
        return font.lineHeight + ENTRY_PADDING;
    }
}
