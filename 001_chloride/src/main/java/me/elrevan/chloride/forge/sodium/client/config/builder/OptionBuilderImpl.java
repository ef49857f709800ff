/*
 * Shared base for option builders. It holds the id, name, tooltip and availability rule, and gives
 * subclasses a typed self() so setters chain with the subclass's interface type.
 */
package me.elrevan.chloride.forge.sodium.client.config.builder;

import java.util.function.BooleanSupplier;
import java.util.function.Function;

import me.jellysquid.mods.sodium.client.gui.options.Option;
import me.elrevan.chloride.forge.sodium.api.config.ConfigState;
import me.elrevan.chloride.forge.sodium.api.config.structure.OptionBuilder;
import me.elrevan.chloride.forge.sodium.client.config.ConfigManager;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.Nullable;

public abstract class OptionBuilderImpl<B extends OptionBuilder> implements OptionBuilder {
    protected final ResourceLocation id;
    protected Component name, tooltip;
    /**
     * null means "no rule set", which enabled() treats as always available.
     */
    @Nullable private Function<ConfigState, Boolean> enabled;

    protected OptionBuilderImpl(ResourceLocation id) { this.id = id; }
    public abstract Option<?> build();

    /**
     * Reads the provider into a local so the returned supplier keeps the rule in force when this
     * is called. Each time the supplier runs it applies that rule to the current
     * ConfigManager.STATE.
     */
    public BooleanSupplier enabled() {
        Function<ConfigState, Boolean> provider = enabled;
        return provider == null ? () -> true : () -> provider.apply(ConfigManager.STATE);
    }

    @Override
    public B setName(Component name) {
        this.name = name;
        return self();
    }

    @Override
    public B setTooltip(Component tooltip) {
        this.tooltip = tooltip;
        return self();
    }

    @Override
    public B setEnabled(boolean available) {
        // Stores a rule that ignores the state and returns the fixed flag.
        this.enabled = (s) -> available;
        return self();
    }

    @Override
    public B setEnabledProvider(Function<ConfigState, Boolean> provider, ResourceLocation... dependencies) {
        this.enabled = provider;
        return self();
    }

    /**
     * The cast is unchecked; it holds only while each subclass passes its own builder interface as
     * B.
     */
    @SuppressWarnings("unchecked")
    protected final B self() {
        return (B) this;
    }
}
