/*
 * Narrows the inherited setters to return IntegerOptionBuilder so calls chain, and adds what a
 * slider needs: its range and a formatter for the value shown. Defaults and bindings use a boxed
 * Integer, as StatefulOptionBuilder's type parameter requires.
 */
package me.elrevan.chloride.forge.sodium.api.config.structure;

import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

import me.elrevan.chloride.forge.sodium.api.config.ConfigState;
import me.elrevan.chloride.forge.sodium.api.config.StorageEventHandler;
import me.elrevan.chloride.forge.sodium.api.config.option.ControlValueFormatter;
import me.elrevan.chloride.forge.sodium.api.config.option.OptionFlag;
import me.elrevan.chloride.forge.sodium.api.config.option.OptionImpact;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public interface IntegerOptionBuilder extends StatefulOptionBuilder<Integer> {
    @Override IntegerOptionBuilder setName(Component name);

    @Override IntegerOptionBuilder setTooltip(Component tooltip);

    @Override IntegerOptionBuilder setEnabled(boolean enabled);

    @Override IntegerOptionBuilder setEnabledProvider(Function<ConfigState, Boolean> provider, ResourceLocation... dependencies);

    @Override IntegerOptionBuilder setStorageHandler(StorageEventHandler storage);

    @Override IntegerOptionBuilder setImpact(OptionImpact impact);

    @Override IntegerOptionBuilder setFlags(OptionFlag... flags);

    @Override IntegerOptionBuilder setDefaultValue(Integer value);

    @Override IntegerOptionBuilder setBinding(Consumer<Integer> save, Supplier<Integer> load);

    /**
     * Three ints: the lowest value, the highest, and the gap between neighbouring values.
     */
    IntegerOptionBuilder setRange(int min, int max, int step);

    /**
     * Each raw int goes through the formatter's format method to give the Component shown.
     */
    IntegerOptionBuilder setValueFormatter(ControlValueFormatter formatter);
}
