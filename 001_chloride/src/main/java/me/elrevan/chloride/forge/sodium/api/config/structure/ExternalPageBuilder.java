/*
 * Adds to PageBuilder the consumer that receives the current screen, and narrows setName so the
 * chain keeps this type.
 */
package me.elrevan.chloride.forge.sodium.api.config.structure;

import java.util.function.Consumer;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/** A page that opens another screen instead of listing options. */
public interface ExternalPageBuilder extends PageBuilder {
    @Override ExternalPageBuilder setName(Component name);

    ExternalPageBuilder setScreenConsumer(Consumer<Screen> currentScreenConsumer);
}
