// Stand-in for the rendering addon: an option bound to a storage, with a pending and a committed value.
package me.jellysquid.mods.sodium.client.gui.options;

import java.util.Collection;
import java.util.EnumSet;
import java.util.Objects;
import java.util.function.BiConsumer;
import java.util.function.BooleanSupplier;
import java.util.function.Function;

import me.jellysquid.mods.sodium.client.gui.options.binding.OptionBinding;
import me.jellysquid.mods.sodium.client.gui.options.control.Control;
import me.jellysquid.mods.sodium.client.gui.options.storage.OptionStorage;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

import org.embeddedt.embeddium.client.gui.options.OptionIdentifier;

public class OptionImpl<S, T> implements Option<T> {
    private final OptionStorage<S> storage;
    private final OptionBinding<S, T> binding;
    private final Control<T> control;
    private final OptionIdentifier<T> id;
    private final Component name, tooltip;
    private final OptionImpact impact;
    private final EnumSet<OptionFlag> flags;
    private final BooleanSupplier enabled;
    /** The committed value. */
    private T value;
    private T modifiedValue;

    private OptionImpl(Builder<S, T> builder) {
        this.storage = builder.storage;
        this.binding = builder.binding;
        this.id = builder.id;
        this.name = builder.name;
        this.tooltip = builder.tooltip;
        this.impact = builder.impact;
        this.flags = builder.flags;
        this.enabled = builder.enabled;
        this.control = builder.control.apply(this);
        reset();
    }

    public static <S, T> Builder<S, T> createBuilder(Class<T> type, OptionStorage<S> storage) {
        return new Builder<>(storage);
    }

    @Override public OptionIdentifier<T> getId() { return id; }
    @Override public Component getName() { return name; }
    @Override public Component getTooltip() { return tooltip; }
    @Override public OptionImpact getImpact() { return impact; }
    @Override public Control<T> getControl() { return control; }
    @Override public T getValue() { return modifiedValue; }
    @Override public void setValue(T value) { this.modifiedValue = value; }

    @Override
    public void reset() {
        this.value = binding.getValue(storage.getData());
        this.modifiedValue = this.value;
    }

    @Override public OptionStorage<?> getStorage() { return storage; }
    @Override public boolean isAvailable() { return enabled.getAsBoolean(); }
    @Override public boolean hasChanged() { return !Objects.equals(value, modifiedValue); }

    @Override
    public void applyChanges() {
        binding.setValue(storage.getData(), modifiedValue);
        this.value = modifiedValue;
    }

    @Override public Collection<OptionFlag> getFlags() { return flags; }

    public static final class Builder<S, T> {
        private final OptionStorage<S> storage;
        private OptionBinding<S, T> binding;
        private Function<OptionImpl<S, T>, Control<T>> control;
        private OptionIdentifier<T> id;
        private Component name, tooltip;
        private OptionImpact impact;
        private final EnumSet<OptionFlag> flags = EnumSet.noneOf(OptionFlag.class);
        private BooleanSupplier enabled = () -> true;

        private Builder(OptionStorage<S> storage) { this.storage = storage; }

        public Builder<S, T> setId(ResourceLocation id) {
            this.id = OptionIdentifier.create(id.m_135827_(), id.m_135815_());
            return this;
        }

        public Builder<S, T> setName(Component name) { this.name = name; return this; }
        public Builder<S, T> setTooltip(Component tooltip) { this.tooltip = tooltip; return this; }

        public Builder<S, T> setBinding(BiConsumer<S, T> setter, Function<S, T> getter) {
            this.binding = new OptionBinding<>() {
                @Override public void setValue(S storage, T value) { setter.accept(storage, value); }
                @Override public T getValue(S storage) { return getter.apply(storage); }
            };
            return this;
        }

        public Builder<S, T> setControl(Function<OptionImpl<S, T>, Control<T>> control) { this.control = control; return this; }
        public Builder<S, T> setImpact(OptionImpact impact) { this.impact = impact; return this; }

        public Builder<S, T> setFlags(OptionFlag... flags) {
            this.flags.addAll(java.util.List.of(flags));
            return this;
        }

        public Builder<S, T> setEnabledPredicate(BooleanSupplier enabled) { this.enabled = enabled; return this; }

        /**
         * Nothing is checked in this stub, unlike the addon's builder, which rejects a missing
         * name, tooltip, binding or control. Here a missing control fails only as a
         * NullPointerException in the constructor, and a missing binding fails only in reset.
         */
        public OptionImpl<S, T> build() { return new OptionImpl<>(this); }
    }
}
