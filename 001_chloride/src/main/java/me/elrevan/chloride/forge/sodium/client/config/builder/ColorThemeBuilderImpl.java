/*
 * Collects one base RGB colour and turns it into a ColorTheme whose alpha is forced to fully
 * opaque.
 */
package me.elrevan.chloride.forge.sodium.client.config.builder;

import me.elrevan.chloride.forge.sodium.api.config.structure.ColorThemeBuilder;
import me.elrevan.chloride.forge.sodium.client.gui.ColorTheme;

import org.apache.commons.lang3.Validate;

public class ColorThemeBuilderImpl implements ColorThemeBuilder {
    /**
     * -1 marks "not yet set"; build refuses to run while it is still -1.
     */
    private int theme = -1;

    @Override
    public ColorThemeBuilder setBaseThemeRGB(int theme) {
        this.theme = theme;
        return this;
    }

    public ColorTheme build() {
        Validate.isTrue(theme != -1, "Base theme must be set");
        // OR-ing 0xff000000 sets the alpha byte to ff whatever the caller passed, so 0x3366cc
        // becomes 0xff3366cc.
        return new ColorTheme(0xff000000 | theme);
    }
}
