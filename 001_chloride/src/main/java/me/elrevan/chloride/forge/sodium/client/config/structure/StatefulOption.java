/*
 * Option structure that holds a value through its native handle. Reads and writes go straight to
 * the handle, and change tracking uses the handle's changed flag. Reset writes the fallback, which
 * is the handle's default or, when that is null, the applied value.
 */
package me.elrevan.chloride.forge.sodium.client.config.structure;

import me.elrevan.chloride.forge.sodium.client.config.ConfigManager;
import me.elrevan.chloride.forge.sodium.client.config.NativeOption;
import me.elrevan.chloride.forge.sodium.client.config.value.DependentValue;

public class StatefulOption<V> extends Option {
    protected final NativeOption<V> state;
    private final DependentValue<V> fallback;

    StatefulOption(NativeOption<V> state) {
        super(state);
        this.state = state;

        // Falls back to the applied value when the handle has no default.
        this.fallback = config -> {
            V value = this.state.fallback();
            return value == null ? this.state.applied() : value;
        };
    }

    public void modifyValue(V value) {
        this.state.value(value);
    }

    public V getValidatedValue() {
        return this.state.value();
    }

    public V getAppliedValue() {
        return this.state.applied();
    }

    public DependentValue<V> getDefaultValue() {
        return this.fallback;
    }

    @Override
    public boolean hasChanged() {
        return this.state.changed();
    }

    @Override
    public void resetToDefault() {
        // The config argument is unused by the fallback. Example: with no default and an applied
        // value of 8, reset sets the current value back to 8.
        this.modifyValue(this.fallback.get(ConfigManager.CONFIG));
    }

    public boolean showControl() {
        return this.isEnabled();
    }
}
