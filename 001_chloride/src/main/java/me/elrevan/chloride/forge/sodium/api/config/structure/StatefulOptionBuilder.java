/*
 * Adds to OptionBuilder what an option holding a value of type V needs: its default, its save and
 * load binding, its cost, the reloads it asks for and the handler that persists it. Sub-interfaces
 * override each setter with their own return type.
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

/** Builds an option that holds a value, bound through a save and a load callback. */
public interface StatefulOptionBuilder<V> extends OptionBuilder {
    StatefulOptionBuilder<V> setStorageHandler(StorageEventHandler storage);

    StatefulOptionBuilder<V> setImpact(OptionImpact impact);

    /**
     * Takes varargs, so none, one or several flags may be given.
     */
    StatefulOptionBuilder<V> setFlags(OptionFlag... flags);

    StatefulOptionBuilder<V> setDefaultValue(V value);

    StatefulOptionBuilder<V> setBinding(Consumer<V> save, Supplier<V> load);
}
