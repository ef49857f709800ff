/*
 * A record of six ARGB colours that a flat button picks from according to whether it is enabled
 * and hovered.
 */
package me.elrevan.chloride.forge.sodium.client.gui;

/// Colours of a flat button: its text and its background, each idle, hovered and disabled.
public record ButtonTheme(int text, int textHovered, int textDisabled, int backgroundHovered, int background, int backgroundDisabled) {
    /**
     * The arguments follow the component order, so the hovered background (0xE0 alpha) comes
     * before the idle one (0x90) and the disabled one (0x60).
     */
    public static final ButtonTheme DEFAULT = new ButtonTheme(0xFFFFFFFF, 0xFFFFFFFF, 0x90FFFFFF, 0xE0000000, 0x90000000, 0x60000000);
}
