/*
 * Immutable record of one mod's config entry: id, name, version, color theme, optional icon with a
 * monochrome flag, and its pages in order.
 */
package me.elrevan.chloride.forge.sodium.client.config.structure;

import com.google.common.collect.ImmutableList;

import me.elrevan.chloride.forge.sodium.client.gui.ColorTheme;

import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.Nullable;

public record ModOptions(String configId, String name, String version, ColorTheme theme, @Nullable ResourceLocation icon, boolean iconMonochrome, ImmutableList<Page> pages) {
}
