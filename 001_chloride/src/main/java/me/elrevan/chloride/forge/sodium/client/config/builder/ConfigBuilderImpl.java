/*
 * Implements ConfigBuilder for one settings session whose owner id is fixed at construction. Every
 * register call appends a new ModOptionsBuilderImpl to the list that mods() exposes. Every create
 * call returns a fresh builder that the session does not keep, so such a builder only takes part
 * once it is added to a page, group or mod registered here.
 */
package me.elrevan.chloride.forge.sodium.client.config.builder;

import java.util.ArrayList;
import java.util.List;

import me.elrevan.chloride.forge.sodium.api.config.structure.BooleanOptionBuilder;
import me.elrevan.chloride.forge.sodium.api.config.structure.ColorThemeBuilder;
import me.elrevan.chloride.forge.sodium.api.config.structure.ConfigBuilder;
import me.elrevan.chloride.forge.sodium.api.config.structure.EnumOptionBuilder;
import me.elrevan.chloride.forge.sodium.api.config.structure.ExternalButtonOptionBuilder;
import me.elrevan.chloride.forge.sodium.api.config.structure.ExternalPageBuilder;
import me.elrevan.chloride.forge.sodium.api.config.structure.IntegerOptionBuilder;
import me.elrevan.chloride.forge.sodium.api.config.structure.ModOptionsBuilder;
import me.elrevan.chloride.forge.sodium.api.config.structure.OptionGroupBuilder;
import me.elrevan.chloride.forge.sodium.api.config.structure.OptionPageBuilder;

import net.minecraft.resources.ResourceLocation;

/** The factories of one settings session; it keeps every mod registered through it. */
public class ConfigBuilderImpl implements ConfigBuilder {
    /**
     * The owner's id, read only by registerOwnModOptions.
     */
    private final String configId;
    /**
     * mods() hands out this list itself, not a copy, so a caller sees later registrations and any
     * change it makes is kept.
     */
    private final List<ModOptionsBuilderImpl> mods = new ArrayList<>();

    public ConfigBuilderImpl(String configId) { this.configId = configId; }

    /** The mods registered so far, in registration order. */
    public List<ModOptionsBuilderImpl> mods() { return this.mods; }

    /**
     * The owner's entry is an ordinary entry in the list, made under configId.
     */
    @Override public ModOptionsBuilder registerOwnModOptions() { return registerModOptions(this.configId); }

    @Override
    public ModOptionsBuilder registerModOptions(String configId) {
        // Nothing checks whether the id is already registered, so two calls with one id add two
        // entries.
        var mod = new ModOptionsBuilderImpl(configId);
        this.mods.add(mod);
        return mod;
    }

    /**
     * Each call makes a new object, and nothing here keeps track of it.
     */
    @Override public ColorThemeBuilder createColorTheme() { return new ColorThemeBuilderImpl(); }
    @Override public OptionPageBuilder createOptionPage() { return new OptionPageBuilderImpl(); }
    @Override public ExternalPageBuilder createExternalPage() { return new ExternalPageBuilderImpl(); }
    @Override public OptionGroupBuilder createOptionGroup() { return new OptionGroupBuilderImpl(); }
    @Override public BooleanOptionBuilder createBooleanOption(ResourceLocation id) { return new BooleanOptionBuilderImpl(id); }
    @Override public IntegerOptionBuilder createIntegerOption(ResourceLocation id) { return new IntegerOptionBuilderImpl(id); }

    @Override
    public <E extends Enum<E>> EnumOptionBuilder<E> createEnumOption(ResourceLocation id, Class<E> enumClass) {
        // Passes the enum class on with the id, matching the E the caller gets back.
        return new EnumOptionBuilderImpl<>(id, enumClass);
    }

    @Override public ExternalButtonOptionBuilder createExternalButtonOption(ResourceLocation id) { return new ExternalButtonOptionBuilderImpl(id); }
}
