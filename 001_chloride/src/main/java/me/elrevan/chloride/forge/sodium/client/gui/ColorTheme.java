/*
 * Builds a three-shade palette from one ARGB accent colour. The constructor derives the lighter
 * and darker shades at once by blending a quarter of the way to white and to black. The fields are
 * public and final, so the shades never change after construction.
 */
package me.elrevan.chloride.forge.sodium.client.gui;

/** A mod's accent colour with a lighter and a darker shade of it, all ARGB. */
public final class ColorTheme {
    /** Themes handed out by mod id to mods that register none. */
    public static final ColorTheme[] PRESETS = {
        new ColorTheme(0xFFE494A5),
        new ColorTheme(0xFFE4AC94),
        new ColorTheme(0xFFE4D894),
        new ColorTheme(0xFFA5E494),
        new ColorTheme(0xFF94E4D3),
        new ColorTheme(0xFF94B5E4),
        new ColorTheme(0xFFB294E4),
    };

    public final int theme;
    public final int themeLighter;
    public final int themeDarker;

    public ColorTheme(int theme) {
        this.theme = theme;
        // Example: a red channel of 0xE4 (228) moves a quarter of the 27 steps to 255, giving
        // 234.75, which rounds to 235 (0xEB).
        this.themeLighter = mix(theme, 0xFFFFFFFF, 0.25F);
        this.themeDarker = mix(theme, 0xFF000000, 0.25F);
    }

    /** Moves each channel of {@code from} the given share of the way to {@code to}, alpha kept. */
    private static int mix(int from, int to, float share) {
        // Alpha is copied unchanged; only the three colour channels are blended below.
        int out = from & 0xFF000000;
        // Shifts 0, 8 and 16 visit blue, green and red. Each result stays within 0..255, so OR-ing
        // it back in cannot spill into a neighbouring channel.
        for (int shift = 0; shift < 24; shift += 8) {
            int a = from >> shift & 0xFF, b = to >> shift & 0xFF;
            out |= Math.round(a + (b - a) * share) << shift;
        }
        return out;
    }
}
