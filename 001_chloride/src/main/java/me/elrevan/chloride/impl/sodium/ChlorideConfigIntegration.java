package me.elrevan.chloride.impl.sodium;

import me.elrevan.chloride.forge.sodium.api.config.structure.ConfigBuilder;
import me.elrevan.chloride.impl.sodium.pages.OverlayPage;
import me.elrevan.chloride.impl.sodium.pages.PlayerPage;

/** Registers the plug-in's own entry in the settings: its colour, its logo and its pages. */
public final class ChlorideConfigIntegration {
    /** The plug-in's accent colour. */
    private static final int THEME = 0x52C7A0;

    public void registerConfigLate(ConfigBuilder builder) {
        builder.registerOwnModOptions()
            .setColorTheme(builder.createColorTheme().setBaseThemeRGB(THEME))
            .setIcon(SodiumFeatures.LOGO)
            .addPage(OverlayPage.build(builder))
            .addPage(PlayerPage.build(builder));
    }
}
