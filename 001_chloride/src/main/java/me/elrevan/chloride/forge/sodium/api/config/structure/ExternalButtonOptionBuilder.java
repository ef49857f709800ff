/*
 * Narrows the four OptionBuilder setters so calls chain, and adds the screen consumer. It extends
 * OptionBuilder, not StatefulOptionBuilder, so it has no default, binding, impact, flags or
 * storage handler: the button holds no value.
 */
package me.elrevan.chloride.forge.sodium.api.config.structure;

import java.util.function.Consumer;
import java.util.function.Function;

import me.elrevan.chloride.forge.sodium.api.config.ConfigState;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

/** Builds a button that hands the current screen to a consumer, usually to open another screen. */
public interface ExternalButtonOptionBuilder extends OptionBuilder {
    @Override ExternalButtonOptionBuilder setName(Component name);

    @Override ExternalButtonOptionBuilder setTooltip(Component tooltip);

    @Override ExternalButtonOptionBuilder setEnabled(boolean enabled);

    @Override ExternalButtonOptionBuilder setEnabledProvider(Function<ConfigState, Boolean> provider, ResourceLocation... dependencies);

    /**
     * The only setter this builder adds; it returns the builder so the chain can go on.
     */
    ExternalButtonOptionBuilder setScreenConsumer(Consumer<Screen> currentScreenConsumer);
}
