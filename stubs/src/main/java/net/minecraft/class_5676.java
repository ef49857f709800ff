// Stand-in for the game: the cycling button under its numbered name; one object with CycleButton.
package net.minecraft;

import java.util.List;

import net.minecraft.client.gui.components.CycleButton;
import net.minecraft.network.chat.Component;

public class class_5676<T> extends CycleButton<T> implements class_364, class_6379 {
    /** active */
    public boolean field_22763 = true;

    private class_5676(int x, int y, int width, int height, class_2561 name, List<T> values, T value, java.util.function.Function<T, Component> label, boolean onlyValue, class_5679<T> onChange) {
        super(x, y, width, height, name, values, value, label, onlyValue, (button, next) -> onChange.method_32618((class_5676<T>) button, next));
    }

    /** onOffBuilder */
    public static class_5677<Boolean> method_32614(boolean initial) { return new class_5677<>(initial); }

    @Override public boolean m_142518_() { return field_22763 && super.m_142518_(); }

    /** setX */
    public void method_46421(int x) { m_252865_(x); }

    /** setY */
    public void method_46419(int y) { m_253211_(y); }

    /** render */
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float delta) { m_88315_(graphics, mouseX, mouseY, delta); }

    public interface class_5679<T> {
        void method_32618(class_5676<T> button, T value);
    }

    public static class class_5677<T> {
        private final T initial;
        private boolean onlyValue;

        class_5677(T initial) { this.initial = initial; }

        /** omitKeyText */
        public class_5677<T> method_32616() {
            onlyValue = true;
            return this;
        }

        /** build */
        @SuppressWarnings("unchecked")
        public class_5676<T> method_32617(int x, int y, int width, int height, class_2561 name, class_5679<T> onChange) {
            return new class_5676<>(x, y, width, height, name, List.of((T) Boolean.TRUE, (T) Boolean.FALSE), initial,
                    value -> Component.m_237115_(Boolean.TRUE.equals(value) ? "options.on" : "options.off"), onlyValue, onChange);
        }
    }
}
