/*
 * Fluent builders collect an option's name, tooltip, enable rule, storage handler, file-drop
 * handler and per-kind data. delegate then turns them into a registered SaltyEntry plus a Sodium
 * external-button option that takes its place on the page. Value builders also require a save/load
 * binding and a default before building a SaltyOption, and the action builder requires a Runnable.
 * The static factories are the entry points, and each setter returns the concrete builder type
 * through self so calls chain. delegate must run after all setters, because it reads the fields at
 * that moment.
 */
package me.elrevan.chloride.impl.sodium.salty;

import java.nio.file.Path;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

import me.elrevan.chloride.api.config.ActionOptionBuilder;
import me.elrevan.chloride.api.config.ChoiceOptionBuilder;
import me.elrevan.chloride.api.config.IdentifierListOptionBuilder;
import me.elrevan.chloride.api.config.SaltyOptionBuilder;
import me.elrevan.chloride.api.config.StringOptionBuilder;
import me.elrevan.chloride.forge.sodium.api.config.ConfigState;
import me.elrevan.chloride.forge.sodium.api.config.StorageEventHandler;
import me.elrevan.chloride.forge.sodium.api.config.structure.ConfigBuilder;
import me.elrevan.chloride.forge.sodium.api.config.structure.ExternalButtonOptionBuilder;
import me.elrevan.chloride.forge.sodium.api.config.structure.OptionBuilder;
import me.elrevan.chloride.forge.sodium.client.gui.options.control.ExternalButtonControl;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

import org.apache.commons.lang3.Validate;

/** Shared state and common Sodium build steps for value options and action options. */
public abstract sealed class SaltyOptionBuilderImpl<B extends SaltyOptionBuilder<B>> implements SaltyOptionBuilder<B>
        permits SaltyOptionBuilderImpl.Value, SaltyOptionBuilderImpl.Action {

    /**
     * Sodium config builder, used only to create the placeholder button option.
     */
    private final ConfigBuilder builder;
    final ResourceLocation id;
    StorageEventHandler storage;
    Consumer<List<Path>> fileDrop;
    private Component name;
    private Component tooltip;
    /**
     * Boxed so that unset (null) can be told apart from an explicit false.
     */
    private Boolean enabled;
    private Function<ConfigState, Boolean> enabledProvider;
    /**
     * Empty unless an enabled provider is given; it is passed along with the provider as the ids
     * that provider depends on.
     */
    private ResourceLocation[] dependencies = new ResourceLocation[0];

    private SaltyOptionBuilderImpl(ConfigBuilder builder, ResourceLocation id) {
        this.builder = builder;
        this.id = id;
    }

    public static StringOptionBuilder text(ConfigBuilder builder, ResourceLocation id) {
        return new Text(builder, id);
    }

    public static IdentifierListOptionBuilder identifiers(ConfigBuilder builder, ResourceLocation id) {
        return new Identifiers(builder, id);
    }

    public static ChoiceOptionBuilder choices(ConfigBuilder builder, ResourceLocation id) {
        return new Choices(builder, id);
    }

    public static ActionOptionBuilder action(ConfigBuilder builder, ResourceLocation id) {
        return new Action(builder, id);
    }

    /** Registers the option and returns a placeholder Sodium option that stands in for it. */
    public OptionBuilder delegate() {
        // Validate.notNull throws a NullPointerException with the given message, so a builder
        // missing a name or tooltip fails here before anything is registered.
        Validate.notNull(this.name, "Name must be set");
        Validate.notNull(this.tooltip, "Tooltip must be set");

        // Registration happens before the placeholder is made; a later delegate for the same id
        // replaces the earlier entry in SaltyOptions.
        SaltyOptions.register(this.build());

        // The placeholder reuses the option's id, and its screen consumer does nothing, so
        // pressing it opens no screen.
        ExternalButtonOptionBuilder placeholder = this.builder.createExternalButtonOption(this.id)
                .setName(this.name)
                .setTooltip(this.tooltip)
                .setScreenConsumer(screen -> {});

        // A provider wins over a fixed enabled flag; with neither set, the placeholder's enabled
        // state is left untouched.
        if (this.enabledProvider != null) {
            placeholder.setEnabledProvider(this.enabledProvider, this.dependencies);
        } else if (this.enabled != null) {
            placeholder.setEnabled(this.enabled);
        }
        return placeholder;
    }


    @Override
    public B setName(Component name) {
        this.name = name;
        return this.self();
    }

    @Override
    public B setTooltip(Component tooltip) {
        this.tooltip = tooltip;
        return this.self();
    }

    @Override
    public B setStorageHandler(StorageEventHandler storage) {
        this.storage = storage;
        return this.self();
    }

    @Override
    public B setFileDrop(Consumer<List<Path>> handler) {
        this.fileDrop = handler;
        return this.self();
    }

    @Override
    public B setEnabled(boolean available) {
        this.enabled = available;
        return this.self();
    }

    @Override
    public B setEnabledProvider(Function<ConfigState, Boolean> provider, ResourceLocation... dependencies) {
        this.enabledProvider = provider;
        // Replaces, rather than appends to, any dependencies from an earlier call.
        this.dependencies = dependencies;
        return this.self();
    }

    /** Constructs the {@link SaltyEntry} once the common fields are set. */
    abstract SaltyEntry build();

    /** The concrete builder instance, returned from each fluent setter. */
    @SuppressWarnings("unchecked")
    B self() {
        // The unchecked cast holds because each concrete builder declares its own builder
        // interface as B.
        return (B) this;
    }

    /** Value-holding builder: binding and fallback. */
    static abstract sealed class Value<B extends SaltyOptionBuilder<B>, V>
            extends SaltyOptionBuilderImpl<B> permits Identifiers, Choices, Text {

        /**
         * All three start null and are checked in build, so setBinding and setDefaultValue must
         * both be called before delegate.
         */
        Consumer<V> save;
        Supplier<V> load;
        V fallback;

        private Value(ConfigBuilder builder, ResourceLocation id) {
            super(builder, id);
        }

        public B setDefaultValue(V value) {
            this.fallback = value;
            return this.self();
        }

        public B setBinding(Consumer<V> save, Supplier<V> load) {
            this.save = save;
            this.load = load;
            return this.self();
        }

        @Override
        final SaltyEntry build() {
            // Storage and file drop are optional here; a null storage handler means apply returns
            // no handler to fire.
            Validate.notNull(this.save, "Binding must be set");
            Validate.notNull(this.load, "Binding must be set");
            Validate.notNull(this.fallback, "Default value must be set");

            return this.option();
        }

        /** Builds the concrete option once the shared fields are checked. */
        abstract SaltyOption<V> option();
    }

    private static final class Text extends Value<StringOptionBuilder, String> implements StringOptionBuilder {
        private static final int DEFAULT_MAX_LENGTH = 64;

        private int maxLength = DEFAULT_MAX_LENGTH;

        private Text(ConfigBuilder builder, ResourceLocation id) {
            super(builder, id);
        }

        @Override
        SaltyOption<String> option() {
            return new SaltyOption.Text(this.id, this.fileDrop, this.storage,
                    this.save, this.load, this.fallback, this.maxLength);
        }

        @Override
        public StringOptionBuilder setMaxLength(int length) {
            // Rejects zero and negative lengths with an IllegalArgumentException and leaves the
            // previous limit in place.
            Validate.isTrue(length > 0, "Max length must be positive");
            this.maxLength = length;
            return this;
        }
    }

    private static final class Choices extends Value<ChoiceOptionBuilder, String> implements ChoiceOptionBuilder {
        /**
         * Defaults to an empty list; the supplier itself is stored, so the option reads it again
         * each time entries are asked for.
         */
        private Supplier<List<String>> entries = List::of;
        private Style style = Style.DROPDOWN;

        private Choices(ConfigBuilder builder, ResourceLocation id) {
            super(builder, id);
        }

        @Override
        SaltyOption<String> option() {
            // Only the RADIO style yields a radio option; DROPDOWN and any other style become
            // false.
            return new SaltyOption.Choices(this.id, this.fileDrop, this.storage,
                    this.save, this.load, this.fallback, this.entries, this.style == Style.RADIO);
        }

        @Override
        public ChoiceOptionBuilder setStyle(Style style) {
            this.style = style;
            return this;
        }

        @Override
        public ChoiceOptionBuilder setEntries(Supplier<List<String>> entries) {
            this.entries = entries;
            return this;
        }
    }

    private static final class Identifiers extends Value<IdentifierListOptionBuilder, List<ResourceLocation>>
            implements IdentifierListOptionBuilder {

        private Identifiers(ConfigBuilder builder, ResourceLocation id) {
            super(builder, id);
        }

        @Override
        SaltyOption<List<ResourceLocation>> option() {
            // Identifiers adds no settings beyond the shared value fields.
            return new SaltyOption.Identifiers(this.id, this.fileDrop, this.storage,
                    this.save, this.load, this.fallback);
        }
    }

    static final class Action extends SaltyOptionBuilderImpl<ActionOptionBuilder>
            implements ActionOptionBuilder {
        /**
         * Default button text unless setLabel is called.
         */
        private Component label = ExternalButtonControl.BASE_BUTTON_TEXT;
        private Runnable action;

        private Action(ConfigBuilder builder, ResourceLocation id) {
            super(builder, id);
        }

        @Override
        SaltyEntry build() {
            // Only the action is required; an action entry drops the storage handler because
            // SaltyAction takes none.
            Validate.notNull(this.action, "Action must be set");
            return new SaltyAction(this.id, this.fileDrop, this.label, this.action);
        }

        @Override
        public ActionOptionBuilder setLabel(Component label) {
            this.label = label;
            return this;
        }

        @Override
        public ActionOptionBuilder setAction(Runnable action) {
            this.action = action;
            return this;
        }
    }
}
