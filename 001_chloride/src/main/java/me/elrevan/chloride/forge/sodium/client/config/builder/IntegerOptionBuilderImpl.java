/*
 * Builds an integer option shown as a slider. setRange supplies min, max and step, and an optional
 * formatter turns raw values into display text.
 */
package me.elrevan.chloride.forge.sodium.client.config.builder;

import me.jellysquid.mods.sodium.client.gui.options.Option;
import me.jellysquid.mods.sodium.client.gui.options.control.SliderControl;
import me.elrevan.chloride.forge.sodium.api.config.option.ControlValueFormatter;
import me.elrevan.chloride.forge.sodium.api.config.structure.IntegerOptionBuilder;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

import org.apache.commons.lang3.Validate;

public class IntegerOptionBuilderImpl extends StatefulOptionBuilderImpl<Integer, IntegerOptionBuilder> implements IntegerOptionBuilder {
    /**
     * All zero until setRange is called; build reads a step of zero as "range not set".
     */
    private int min, max, step;
    /**
     * Default formatter shows the plain number, so 8 displays as "8".
     */
    private ControlValueFormatter formatter = i -> Component.m_237113_(String.valueOf(i));

    public IntegerOptionBuilderImpl(ResourceLocation id) { super(id); }

    @Override
    public IntegerOptionBuilder setRange(int min, int max, int step) {
        this.min = min;
        this.max = max;
        this.step = step;
        return this;
    }

    @Override
    public IntegerOptionBuilder setValueFormatter(ControlValueFormatter formatter) {
        this.formatter = formatter;
        return this;
    }

    @Override
    public Option<Integer> build() {
        // Only step is checked, so any step of 0 or below fails here with this message.
        Validate.isTrue(step > 0, "Range must be set");
        // The local copy pins the formatter in place when build runs, so the control keeps using
        // it even if the builder's field is changed afterwards.
        ControlValueFormatter formatter = this.formatter;
        return this.build(Integer.TYPE, (opt) -> new SliderControl(opt, min, max, step, formatter::format));
    }
}
