/*
 * Describes a settings page by a name and a consumer of the current screen, and reports no option
 * groups.
 */
package me.elrevan.chloride.forge.sodium.client.config.structure;

import com.google.common.collect.ImmutableList;

import java.util.function.Consumer;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/**
 * Page that hands the current screen to its consumer instead of showing option groups.
 */
public record ExternalPage(Component name, Consumer<Screen> currentScreenConsumer) implements Page {
    @Override
    public ImmutableList<OptionGroup> groups() {
        // ImmutableList.of() is empty and can't be changed, so code that walks the groups finds
        // none and can't add to them.
        return ImmutableList.of();
    }
}
