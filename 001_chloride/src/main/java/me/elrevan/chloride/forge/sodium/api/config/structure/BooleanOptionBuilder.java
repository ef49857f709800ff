/*
 * Narrows every setter of OptionBuilder and StatefulOptionBuilder to return BooleanOptionBuilder.
 * A chain such as setName, then setDefaultValue, then setBinding therefore keeps the boolean type
 * without casts. It adds no setter of its own. setBinding pairs a Consumer that takes a Boolean
 * with a Supplier that gives one.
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

public interface BooleanOptionBuilder extends StatefulOptionBuilder<Boolean> {
    @Override BooleanOptionBuilder setName(Component name);

    @Override BooleanOptionBuilder setTooltip(Component tooltip);

    @Override BooleanOptionBuilder setEnabled(boolean enabled);

    @Override BooleanOptionBuilder setEnabledProvider(Function<ConfigState, Boolean> provider, ResourceLocation... dependencies);

    @Override BooleanOptionBuilder setStorageHandler(StorageEventHandler storage);

    @Override BooleanOptionBuilder setImpact(OptionImpact impact);

    @Override BooleanOptionBuilder setFlags(OptionFlag... flags);

    /**
     * Takes a boxed Boolean because StatefulOptionBuilder's type parameter can't be a primitive.
     */
    @Override BooleanOptionBuilder setDefaultValue(Boolean value);

    @Override BooleanOptionBuilder setBinding(Consumer<Boolean> save, Supplier<Boolean> load);
}
