// Stand-in for the rendering addon: a slider over whole numbers.
package me.jellysquid.mods.sodium.client.gui.options.control;

import me.jellysquid.mods.sodium.client.gui.options.Option;
import me.jellysquid.mods.sodium.client.util.Dim2i;

public class SliderControl implements Control<Integer> {
    private final Option<Integer> option;
    private final int min, max, interval;
    private final ControlValueFormatter mode;

    /**
     * Unchecked here; Sodium throws unless max > min, interval > 0 and interval divides max − min.
     */
    public SliderControl(Option<Integer> option, int min, int max, int interval, ControlValueFormatter mode) {
        this.option = option;
        this.min = min;
        this.max = max;
        this.interval = interval;
        this.mode = mode;
    }

    @Override public Option<Integer> getOption() { return option; }
    @Override public ControlElement<Integer> createElement(Dim2i dim) { return new ControlElement<>(option, dim); }
    @Override public int getMaxWidth() { return 130; }
}
