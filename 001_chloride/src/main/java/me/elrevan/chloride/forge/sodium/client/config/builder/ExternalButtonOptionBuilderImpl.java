/*
 * Builds a button option that opens another screen instead of holding a value. The name, tooltip
 * and screen consumer set on the builder become a NativeButton, which is then registered with
 * ConfigManager under the builder's id.
 */
package me.elrevan.chloride.forge.sodium.client.config.builder;

import java.util.function.Consumer;

import me.jellysquid.mods.sodium.client.gui.options.Option;
import me.elrevan.chloride.forge.sodium.api.config.structure.ExternalButtonOptionBuilder;
import me.elrevan.chloride.forge.sodium.client.config.ConfigManager;
import me.elrevan.chloride.forge.sodium.client.config.NativeButton;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.resources.ResourceLocation;

import org.apache.commons.lang3.Validate;

public class ExternalButtonOptionBuilderImpl extends OptionBuilderImpl<ExternalButtonOptionBuilder> implements ExternalButtonOptionBuilder {
    private Consumer<Screen> screen;

    public ExternalButtonOptionBuilderImpl(ResourceLocation id) { super(id); }

    @Override
    public ExternalButtonOptionBuilder setScreenConsumer(Consumer<Screen> currentScreenConsumer) {
        this.screen = currentScreenConsumer;
        return this;
    }

    @Override
    public Option<Void> build() {
        // All three are required; a missing one throws here, before any button exists or is
        // tracked.
        Validate.notNull(name, "Name must be set");
        Validate.notNull(tooltip, "Tooltip must be set");
        Validate.notNull(screen, "Screen consumer must be set");
        // enabled() yields a supplier, so availability is worked out each time it is asked for,
        // not fixed now.
        var button = new NativeButton(name, tooltip, enabled(), screen);

        // Tracked under its id; a button has no fallback value
        ConfigManager.track(button, id, null);
        // NativeOption's constructor checks for NativeButton before looking at the control, so an
        // option wrapping this button is classified as Kind.BUTTON.
        return button;
    }
}
