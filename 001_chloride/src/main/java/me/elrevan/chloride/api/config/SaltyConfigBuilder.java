package me.elrevan.chloride.api.config;

import me.elrevan.chloride.forge.sodium.api.config.structure.ConfigBuilder;
import me.elrevan.chloride.forge.sodium.api.config.structure.EnumOptionBuilder;
import me.elrevan.chloride.forge.sodium.api.config.structure.PageBuilder;
import me.elrevan.chloride.impl.SettingsScreens;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

/**
 * The Salty config structure.
 * <p>
 * Extends the upstream {@link ConfigBuilder} with further option types
 * (strings, identifier lists, choices, dropdown enums, actions),
 * option hiding and page replacement.
 */
public interface SaltyConfigBuilder extends ConfigBuilder {
    /**
     * Casts the given builder to the Salty config structure, so it can be used as:<br/>
     * SaltyConfigBuilder.{@link #of(ConfigBuilder)}.{@link #createStringOption(ResourceLocation)}
     */
    static SaltyConfigBuilder of(ConfigBuilder builder) {
        // Unchecked cast. It throws ClassCastException when the builder does not implement this
        // interface, so check available() before calling it.
        return (SaltyConfigBuilder) builder;
    }

    /**
     * Whether the Salty builder backend is available. Shortcut for <code>SettingsScreens#extended</code>
     */
    static boolean available() {
        return SettingsScreens.extended();
    }

    /**
     * @param id The unique id for this option
     */
    StringOptionBuilder createStringOption(ResourceLocation id);

    /**
     * @param id The unique id for this option
     */
    IdentifierListOptionBuilder createIdentifierListOption(ResourceLocation id);

    /**
     * @param id The unique id for this option
     */
    ChoiceOptionBuilder createChoiceOption(ResourceLocation id);

    /**
     * @param id        The unique id for this option
     * @param enumClass The enum class
     */
    <E extends Enum<E>> EnumOptionBuilder<E> createDropdownEnumOption(ResourceLocation id, Class<E> enumClass);

    /**
     * @param id The unique id for this option
     */
    ActionOptionBuilder createActionOption(ResourceLocation id);

    /**
     * Hides the option with the given identifier
     */
    void hideOption(ResourceLocation id);

    /**
     * Replaces a registered option page with another
     *
     * @param pageId The id of the page to replace
     * @param name   The name of the replacement page
     * @param page   The replacement page
     */
    void replacePage(String pageId, Component name, PageBuilder page);
}
