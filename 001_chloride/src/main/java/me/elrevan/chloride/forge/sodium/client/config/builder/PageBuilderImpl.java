/*
 * Base for page builders: holds the page name and derives a page identifier from it under a given
 * config id.
 */
package me.elrevan.chloride.forge.sodium.client.config.builder;

import java.util.Locale;

import me.jellysquid.mods.sodium.client.gui.options.OptionPage;
import me.elrevan.chloride.forge.sodium.api.config.structure.PageBuilder;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.contents.TranslatableContents;

import org.apache.commons.lang3.Validate;
import org.embeddedt.embeddium.client.gui.options.OptionIdentifier;

public abstract class PageBuilderImpl implements PageBuilder {
    protected Component name;

    /**
     * A translatable name uses its translation key as the path. Any other name uses its text
     * lowercased with Locale.ROOT, so a literal "Video Settings" becomes "video settings" whatever
     * the default locale is.
     */
    protected OptionIdentifier<Void> identifier(String configId) {
        Validate.notNull(name, "Name must be set");
        return OptionIdentifier.create(configId, name.m_214077_() instanceof TranslatableContents key
                ? key.m_237508_()
                : name.getString().toLowerCase(Locale.ROOT));
    }

    public abstract OptionPage build(String configId);
}
