// Stand-in for the game: a button stepping through values (shift steps back).
package net.minecraft.client.gui.components;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.function.Function;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;

public class CycleButton<T> extends AbstractButton {
    private final Component name;
    private final List<T> values;
    private final Function<T, Component> label;
    private final boolean onlyValue;
    private final OnValueChange<T> onChange;
    private T value;

    protected CycleButton(int x, int y, int width, int height, Component name, List<T> values, T value,
                          Function<T, Component> label, boolean onlyValue, OnValueChange<T> onChange) {
        super(x, y, width, height, name);
        this.name = name;
        this.values = values;
        this.value = value;
        this.label = label;
        this.onlyValue = onlyValue;
        this.onChange = onChange;
        m_93666_(message());
    }

    public static <T> Builder<T> m_168894_(Function<T, Component> label) {
        return new Builder<>(label);
    }

    public static Builder<Boolean> m_168916_(boolean initial) {
        return new Builder<Boolean>(on -> Component.m_237115_(on ? "options.on" : "options.off"))
                .m_232502_(List.of(Boolean.TRUE, Boolean.FALSE)).m_168948_(initial);
    }

    private Component message() {
        return onlyValue ? label.apply(value) : CommonComponents.m_178393_(name, label.apply(value));
    }

    @Override public void m_5691_() {
        // The index is looked up from the value, so a value listed twice always steps from its
        // first place; the game keeps the index itself.
        int index = values.indexOf(value);
        value = values.get(Math.floorMod(index + (Screen.m_96638_() ? -1 : 1), values.size()));
        m_93666_(message());
        onChange.m_168965_(this, value);
    }

    public interface OnValueChange<T> {
        void m_168965_(CycleButton<T> button, T value);
    }

    public static class Builder<T> {
        private final Function<T, Component> label;
        private List<T> values = List.of();
        private T initial;
        private boolean onlyValue;

        public Builder(Function<T, Component> label) { this.label = label; }

        public Builder<T> m_232502_(Collection<T> values) {
            this.values = new ArrayList<>(values);
            return this;
        }

        public Builder<T> m_168948_(T initial) {
            this.initial = initial;
            return this;
        }

        public Builder<T> m_168929_() {
            this.onlyValue = true;
            return this;
        }

        public CycleButton<T> m_168936_(int x, int y, int width, int height, Component name, OnValueChange<T> onChange) {
            return new CycleButton<>(x, y, width, height, name, values, initial != null ? initial : values.get(0), label, onlyValue, onChange);
        }
    }
}
