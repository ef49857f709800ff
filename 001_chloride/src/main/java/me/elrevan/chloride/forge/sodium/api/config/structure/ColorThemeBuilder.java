/*
 * Builds a color theme from one base color given as an RGB int.
 */
package me.elrevan.chloride.forge.sodium.api.config.structure;

public interface ColorThemeBuilder {
    ColorThemeBuilder setBaseThemeRGB(int theme);
}
