/*
 * Gathers one mod's whole config. Pages are built right away as they are added, while replacements
 * and overlays of other options are stored unbuilt under their target ids. The getters hand the
 * collected state to whatever reads this builder afterwards.
 */
package me.elrevan.chloride.forge.sodium.client.config.builder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.jellysquid.mods.sodium.client.gui.options.OptionPage;
import me.elrevan.chloride.forge.sodium.api.config.structure.ColorThemeBuilder;
import me.elrevan.chloride.forge.sodium.api.config.structure.ModOptionsBuilder;
import me.elrevan.chloride.forge.sodium.api.config.structure.OptionBuilder;
import me.elrevan.chloride.forge.sodium.api.config.structure.PageBuilder;
import me.elrevan.chloride.forge.sodium.client.gui.ColorTheme;

import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.Nullable;

public class ModOptionsBuilderImpl implements ModOptionsBuilder {
    /**
     * Passed to every page build, so that page identifiers fall under this config id.
     */
    private final String configId;
    private final List<OptionPage> pages = new ArrayList<>();
    /**
     * Keyed by target id: registering a second builder for the same target overwrites the first.
     */
    private final Map<ResourceLocation, OptionBuilder> replacements = new HashMap<>(), overlays = new HashMap<>();

    @Nullable private ColorTheme theme;
    @Nullable private ResourceLocation icon;

    public ModOptionsBuilderImpl(String configId) { this.configId = configId; }

    /**
     * The list and maps are returned as they are, not copied, so changes made through these
     * getters change the builder's own state.
     */
    public String configId() { return this.configId; }
    public List<OptionPage> pages() { return this.pages; }
    public Map<ResourceLocation, OptionBuilder> replacements() { return this.replacements; }
    public Map<ResourceLocation, OptionBuilder> overlays() { return this.overlays; }
    @Nullable public ColorTheme theme() { return this.theme; }
    @Nullable public ResourceLocation icon() { return this.icon; }

    @Override
    public ModOptionsBuilder setColorTheme(ColorThemeBuilder theme) {
        // The theme is built right away, so setBaseThemeRGB must already have been called or this
        // throws. The cast requires a ColorThemeBuilderImpl.
        this.theme = ((ColorThemeBuilderImpl) theme).build();
        return this;
    }

    @Override
    public ModOptionsBuilder setIcon(ResourceLocation texture) {
        this.icon = texture;
        return this;
    }

    @Override
    public ModOptionsBuilder addPage(PageBuilder page) {
        // The page is built on the spot with this configId, so its contents must be complete
        // before it is added; pages keep the order they were added in.
        pages.add(((PageBuilderImpl) page).build(configId));
        return this;
    }

    @Override
    public ModOptionsBuilder registerOptionReplacement(ResourceLocation target, OptionBuilder replacement) {
        // Stored unbuilt; this builder never calls build on replacements or overlays.
        replacements.put(target, replacement);
        return this;
    }

    @Override
    public ModOptionsBuilder registerOptionOverlay(ResourceLocation target, OptionBuilder overlay) {
        overlays.put(target, overlay);
        return this;
    }
}
