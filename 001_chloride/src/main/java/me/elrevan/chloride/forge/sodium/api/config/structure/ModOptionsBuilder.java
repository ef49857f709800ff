/*
 * Collects one mod's settings entry; every method returns the same builder so calls chain.
 */
package me.elrevan.chloride.forge.sodium.api.config.structure;

import net.minecraft.resources.ResourceLocation;

/** One mod's entry in the settings: its theme, icon and pages, and the rules it sets on other options. */
public interface ModOptionsBuilder {
    ModOptionsBuilder setColorTheme(ColorThemeBuilder theme);

    ModOptionsBuilder setIcon(ResourceLocation texture);

    /**
     * Takes any PageBuilder, so option pages and external pages can sit in one entry.
     */
    ModOptionsBuilder addPage(PageBuilder page);

    /** The option built by the replacement takes the target option's place. */
    ModOptionsBuilder registerOptionReplacement(ResourceLocation target, OptionBuilder replacement);

    /** The target option stays, and the overlay's enabled provider decides whether it is available. */
    ModOptionsBuilder registerOptionOverlay(ResourceLocation target, OptionBuilder overlay);
}
