/*
 * Collects the settings of a value-holding option through chained setters that each return self(),
 * then turns them into an Option using OptionImpl's builder. Subclasses call build with the value
 * class and a control factory. It checks that a binding and a default were given, passes the other
 * settings through ConfigManager's converters, and registers the result with ConfigManager.track
 * under its id and default.
 */
package me.elrevan.chloride.forge.sodium.client.config.builder;

import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

import me.jellysquid.mods.sodium.client.gui.options.Option;
import me.jellysquid.mods.sodium.client.gui.options.OptionImpl;
import me.jellysquid.mods.sodium.client.gui.options.control.Control;
import me.elrevan.chloride.forge.sodium.api.config.StorageEventHandler;
import me.elrevan.chloride.forge.sodium.api.config.option.OptionFlag;
import me.elrevan.chloride.forge.sodium.api.config.option.OptionImpact;
import me.elrevan.chloride.forge.sodium.api.config.structure.StatefulOptionBuilder;
import me.elrevan.chloride.forge.sodium.client.config.ConfigManager;

import net.minecraft.resources.ResourceLocation;

import org.apache.commons.lang3.Validate;
import org.jetbrains.annotations.Nullable;

public abstract class StatefulOptionBuilderImpl<V, B extends StatefulOptionBuilder<V>> extends OptionBuilderImpl<B> implements StatefulOptionBuilder<V> {
    /**
     * Substituted when no storage handler was set, so the built option never receives a null
     * handler.
     */
    private static final StorageEventHandler NO_STORAGE = () -> {};

    @Nullable
    private StorageEventHandler storage;
    @Nullable
    private OptionImpact impact;
    private OptionFlag[] flags = new OptionFlag[0];
    protected V defaultValue;
    private Consumer<V> save;
    private Supplier<V> load;

    protected StatefulOptionBuilderImpl(ResourceLocation id) {
        super(id);
    }

    @Override
    public B setStorageHandler(StorageEventHandler storage) {
        this.storage = storage;
        return self();
    }

    @Override
    public B setImpact(OptionImpact impact) {
        this.impact = impact;
        return self();
    }

    @Override
    public B setFlags(OptionFlag... flags) {
        this.flags = flags;
        return self();
    }

    @Override
    public B setDefaultValue(V value) {
        this.defaultValue = value;
        return self();
    }

    @Override
    public B setBinding(Consumer<V> save, Supplier<V> load) {
        this.save = save;
        this.load = load;
        return self();
    }

    protected final Option<V> build(Class<V> type, Function<OptionImpl<StorageEventHandler, V>, Control<V>> control) {
        // Validate throws a NullPointerException here if setBinding or setDefaultValue was skipped
        // or given null, before any builder work starts.
        Validate.notNull(this.save, "Binding must be set");
        Validate.notNull(this.defaultValue, "Default value must be set");

        // The binding adapters ignore the storage data argument and call the captured save and
        // load directly; a null impact goes to ConfigManager.impact unchanged.
        OptionImpl.Builder<StorageEventHandler, V> builder = OptionImpl.createBuilder(type, new ConfigManager.Storage(this.storage == null ? NO_STORAGE : this.storage))
                .setName(this.name)
                .setTooltip(this.tooltip)
                .setBinding((data, value) -> this.save.accept(value), data -> this.load.get())
                .setControl(control)
                .setImpact(ConfigManager.impact(this.impact))
                .setFlags(ConfigManager.flags(this.flags))
                .setEnabledPredicate(this.enabled());

        // If setId rejects the id with an IllegalArgumentException, the error is dropped and the
        // option is still built and tracked.
        try {
            builder.setId(this.id);
        } catch (IllegalArgumentException ignoreAlreadyRegistered) {
        }

        Option<V> option = builder.build();
        ConfigManager.track(option, this.id, defaultValue);
        return option;
    }
}
