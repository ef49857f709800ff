/*
 * Declares the setters every option shares: name, tooltip, and whether the option can be used,
 * either fixed or computed from other options.
 */
package me.elrevan.chloride.forge.sodium.api.config.structure;

import java.util.function.Function;

import me.elrevan.chloride.forge.sodium.api.config.ConfigState;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

/** Builds one option. The sub-interfaces narrow each setter's return type so that calls chain. */
public interface OptionBuilder {
    OptionBuilder setName(Component name);

    OptionBuilder setTooltip(Component tooltip);

    /**
     * Fixes availability once; setEnabledProvider instead computes it from the session's state.
     */
    OptionBuilder setEnabled(boolean enabled);

    /** The provider is read through the session's state; dependencies name the options it reads. */
    OptionBuilder setEnabledProvider(Function<ConfigState, Boolean> provider, ResourceLocation... dependencies);
}
