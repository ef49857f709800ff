/*
 * Builds a page that hands off to another screen. The page holds a single group with one button
 * that carries the page name and the screen consumer. The page is then registered with
 * ConfigManager alongside the same consumer.
 */
package me.elrevan.chloride.forge.sodium.client.config.builder;

import com.google.common.collect.ImmutableList;

import java.util.function.Consumer;

import me.jellysquid.mods.sodium.client.gui.options.OptionGroup;
import me.jellysquid.mods.sodium.client.gui.options.OptionPage;
import me.elrevan.chloride.forge.sodium.api.config.structure.ExternalPageBuilder;
import me.elrevan.chloride.forge.sodium.client.config.ConfigManager;
import me.elrevan.chloride.forge.sodium.client.config.NativeButton;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

import org.apache.commons.lang3.Validate;

public class ExternalPageBuilderImpl extends PageBuilderImpl implements ExternalPageBuilder {
    /**
     * Required; build throws while it is null.
     */
    private Consumer<Screen> screen;

    @Override
    public ExternalPageBuilder setName(Component name) {
        this.name = name;
        return this;
    }

    @Override
    public ExternalPageBuilder setScreenConsumer(Consumer<Screen> currentScreenConsumer) {
        this.screen = currentScreenConsumer;
        return this;
    }

    @Override
    public OptionPage build(String configId) {
        Validate.notNull(this.screen, "Screen consumer must be set");
        // The page name is both the button's name and its tooltip, the button is always enabled,
        // and the group is unnamed (null).
        var group = ConfigManager.group(OptionGroup.createBuilder().add(new NativeButton(name, name, () -> true, screen)), null);

        // identifier throws if no name was set, so the page id comes from the same name the button
        // shows.
        var page = new OptionPage(identifier(configId), name, ImmutableList.of(group));
        ConfigManager.external(page, screen);
        return page;
    }
}
