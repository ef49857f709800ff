/*
 * Narrows the setters of StatefulOptionBuilder to return EnumOptionBuilder<E>, so a chain keeps
 * both the builder type and the enum type for defaults and bindings. Beyond the shared setters it
 * adds one for each constant's label.
 */
package me.elrevan.chloride.forge.sodium.api.config.structure;

import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

import me.elrevan.chloride.forge.sodium.api.config.ConfigState;
import me.elrevan.chloride.forge.sodium.api.config.StorageEventHandler;
import me.elrevan.chloride.forge.sodium.api.config.option.OptionFlag;
import me.elrevan.chloride.forge.sodium.api.config.option.OptionImpact;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

/**
 * E is fixed by the Class passed to ConfigBuilder.createEnumOption.
 */
public interface EnumOptionBuilder<E extends Enum<E>> extends StatefulOptionBuilder<E> {
    @Override EnumOptionBuilder<E> setName(Component name);

    @Override EnumOptionBuilder<E> setTooltip(Component tooltip);

    @Override EnumOptionBuilder<E> setEnabled(boolean enabled);

    @Override EnumOptionBuilder<E> setEnabledProvider(Function<ConfigState, Boolean> provider, ResourceLocation... dependencies);

    @Override EnumOptionBuilder<E> setStorageHandler(StorageEventHandler storage);

    @Override EnumOptionBuilder<E> setImpact(OptionImpact impact);

    @Override EnumOptionBuilder<E> setFlags(OptionFlag... flags);

    /**
     * The type parameter makes the compiler accept only values of E here.
     */
    @Override EnumOptionBuilder<E> setDefaultValue(E value);

    @Override EnumOptionBuilder<E> setBinding(Consumer<E> save, Supplier<E> load);

    /**
     * The function is given a constant and returns the Component shown for it.
     */
    EnumOptionBuilder<E> setElementNameProvider(Function<E, Component> provider);
}
