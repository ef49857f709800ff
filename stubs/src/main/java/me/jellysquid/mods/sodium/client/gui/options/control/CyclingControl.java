// Stand-in for the rendering addon: a control that steps through the constants of an enum.
package me.jellysquid.mods.sodium.client.gui.options.control;

import me.jellysquid.mods.sodium.client.gui.options.Option;
import me.jellysquid.mods.sodium.client.util.Dim2i;

import net.minecraft.network.chat.Component;

public class CyclingControl<T extends Enum<T>> implements Control<T> {
    private final Option<T> option;
    private final T[] allowedValues;
    private final Component[] names;

    /**
     * Names are not checked against the constant count here; Sodium throws on a mismatch.
     */
    public CyclingControl(Option<T> option, Class<T> enumType, Component[] names) {
        this.option = option;
        this.allowedValues = enumType.getEnumConstants();
        this.names = names;
    }

    public Component[] getNames() { return names; }

    @Override public Option<T> getOption() { return option; }
    @Override public ControlElement<T> createElement(Dim2i dim) { return new ControlElement<>(option, dim); }
    @Override public int getMaxWidth() { return 70; }
}
