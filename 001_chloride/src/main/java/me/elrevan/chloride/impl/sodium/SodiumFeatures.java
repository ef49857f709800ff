/*
 * Holds what the option pages share: two save callbacks, one writing the plug-in's config file and
 * one the game's options, the logo location, and factories for value formatters and enum labels.
 * Pages pass these to options instead of building their own.
 */
package me.elrevan.chloride.impl.sodium;

import java.util.Locale;
import java.util.function.Function;

import me.elrevan.chloride.Chloride;
import me.elrevan.chloride.ChlorideConfig;
import me.elrevan.chloride.forge.sodium.api.config.StorageEventHandler;
import me.elrevan.chloride.forge.sodium.api.config.option.ControlValueFormatter;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

/** What the plug-in's option pages share: their storages, value formatters and logo. */
public final class SodiumFeatures {
    /** Saves the plug-in's config file. */
    public static final StorageEventHandler STORAGE = ChlorideConfig::write;
    /** Saves the game's own options. */
    public static final StorageEventHandler VANILLA_STORAGE = () -> Minecraft.m_91087_().f_91066_.m_92169_();
    /** Shows 75 as "75%". */
    public static final ControlValueFormatter PERCENT = suffix("%");
    /**
     * Built by Chloride.id from a texture path; ChlorideConfigIntegration sets it as the plug-in's
     * icon.
     */
    public static final ResourceLocation LOGO = Chloride.id("textures/gui/logo.png");

    private SodiumFeatures() {}

    /** Shows the value followed by the unit, e.g. "12px". */
    public static ControlValueFormatter suffix(String unit) {
        // Concatenation builds a literal, untranslated component, so the unit appears exactly as
        // given.
        return value -> Component.m_237113_(value + unit);
    }

    /** Names each constant by the key {@code prefix.constant}, lower-cased, e.g. {@code chloride.overlay.fps.mode.advanced}. */
    public static <E extends Enum<E>> Function<E, Component> enumNames(String prefix) {
        // Locale.ROOT keeps the lower-casing the same on locales with special rules for dotted and
        // dotless i, so keys always match.
        return constant -> Component.m_237115_(prefix + "." + constant.name().toLowerCase(Locale.ROOT));
    }
}
