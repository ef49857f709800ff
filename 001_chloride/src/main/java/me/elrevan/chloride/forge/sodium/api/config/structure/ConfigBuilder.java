/*
 * Hands out builders for themes, pages, groups and options, and registers mod entries to which
 * these are added. Options are created by id; an enum option also takes its enum class, which
 * fixes its value type.
 */
package me.elrevan.chloride.forge.sodium.api.config.structure;

import net.minecraft.resources.ResourceLocation;

/** The factories handed to each integration while a settings session is built. */
public interface ConfigBuilder {
    /** Registers the options of the mod that owns this builder. */
    ModOptionsBuilder registerOwnModOptions();

    /**
     * Registers an entry under the given config id instead of the owner's.
     */
    ModOptionsBuilder registerModOptions(String configId);

    ColorThemeBuilder createColorTheme();

    OptionPageBuilder createOptionPage();

    ExternalPageBuilder createExternalPage();

    OptionGroupBuilder createOptionGroup();

    BooleanOptionBuilder createBooleanOption(ResourceLocation id);

    IntegerOptionBuilder createIntegerOption(ResourceLocation id);

    <E extends Enum<E>> EnumOptionBuilder<E> createEnumOption(ResourceLocation id, Class<E> enumClass);

    ExternalButtonOptionBuilder createExternalButtonOption(ResourceLocation id);
}
