/*
 * Adds the SaltyConfigBuilder methods to the config builder, so callers can create extra option
 * kinds and change existing options and pages. Option creation goes to SaltyOptionBuilderImpl
 * factories, which receive this builder and the id. Hiding, dropdown marking and page replacement
 * are only recorded in SaltyOptions, and the other builder mixins read those records when options
 * and pages are added.
 */
package me.elrevan.chloride.mixins.impl.sodium;

import me.elrevan.chloride.api.config.ActionOptionBuilder;
import me.elrevan.chloride.api.config.ChoiceOptionBuilder;
import me.elrevan.chloride.api.config.IdentifierListOptionBuilder;
import me.elrevan.chloride.api.config.SaltyConfigBuilder;
import me.elrevan.chloride.api.config.StringOptionBuilder;
import me.elrevan.chloride.forge.sodium.api.config.structure.EnumOptionBuilder;
import me.elrevan.chloride.forge.sodium.api.config.structure.PageBuilder;
import me.elrevan.chloride.impl.sodium.salty.SaltyOptionBuilderImpl;
import me.elrevan.chloride.impl.sodium.salty.SaltyOptions;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(targets = "me.elrevan.chloride.forge.sodium.client.config.builder.ConfigBuilderImpl", remap = false)
public abstract class ConfigBuilderMixin implements SaltyConfigBuilder {
    @Override
    public StringOptionBuilder createStringOption(ResourceLocation id) {
        // Each factory receives this builder along with the id, so the option it makes is tied to
        // the builder that created it.
        return SaltyOptionBuilderImpl.text(this, id);
    }

    @Override
    public IdentifierListOptionBuilder createIdentifierListOption(ResourceLocation id) {
        return SaltyOptionBuilderImpl.identifiers(this, id);
    }

    @Override
    public ChoiceOptionBuilder createChoiceOption(ResourceLocation id) {
        return SaltyOptionBuilderImpl.choices(this, id);
    }

    @Override
    public <E extends Enum<E>> EnumOptionBuilder<E> createDropdownEnumOption(ResourceLocation id, Class<E> enumClass) {
        // The id is marked before the builder is made; apart from the mark, the result is the
        // ordinary builder from createEnumOption.
        SaltyOptions.markDropdown(id);
        return this.createEnumOption(id, enumClass);
    }

    @Override
    public ActionOptionBuilder createActionOption(ResourceLocation id) {
        return SaltyOptionBuilderImpl.action(this, id);
    }

    @Override
    public void hideOption(ResourceLocation id) {
        // Only records the id; OptionGroupBuilderMixin drops an option with this id when it is
        // added to a group.
        SaltyOptions.hide(id);
    }

    @Override
    public void replacePage(String configId, Component name, PageBuilder replacement) {
        // Stored under the configId and page name; ModOptionsBuilderMixin swaps the page in when
        // addPage receives a page with that name.
        SaltyOptions.replacePage(configId, name, replacement);
    }
}
