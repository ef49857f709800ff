// Stand-in for the rendering addon: an on/off control.
package me.jellysquid.mods.sodium.client.gui.options.control;

import me.jellysquid.mods.sodium.client.gui.options.Option;
import me.jellysquid.mods.sodium.client.util.Dim2i;

public class TickBoxControl implements Control<Boolean> {
    private final Option<Boolean> option;

    public TickBoxControl(Option<Boolean> option) { this.option = option; }

    @Override public Option<Boolean> getOption() { return option; }
    /**
     * Sodium returns its tick-box element here, not the plain base element.
     */
    @Override public ControlElement<Boolean> createElement(Dim2i dim) { return new ControlElement<>(option, dim); }
    @Override public int getMaxWidth() { return 30; }
}
