/*
 * Lets SaltyOptions intervene while a mod's options are registered. Option replacements and
 * overlays pass their builder to SaltyOptions.delegate together with the target id, and addPage
 * swaps the incoming page for one registered through replacePage under this builder's configId and
 * the page's name.
 */
package me.elrevan.chloride.mixins.impl.sodium;

import com.llamalad7.mixinextras.sugar.Local;

import me.elrevan.chloride.forge.sodium.api.config.structure.OptionBuilder;
import me.elrevan.chloride.forge.sodium.api.config.structure.PageBuilder;
import me.elrevan.chloride.impl.sodium.salty.SaltyOptions;

import net.minecraft.resources.ResourceLocation;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

@Mixin(targets = "me.elrevan.chloride.forge.sodium.client.config.builder.ModOptionsBuilderImpl", remap = false)
public class ModOptionsBuilderMixin {
    @Shadow @Final private String configId;

    /**
     * The wildcards match every overload of both methods, and whatever builder delegate returns is
     * used in place of the argument.
     */
    @ModifyVariable(method = {"registerOptionReplacement*", "registerOptionOverlay*"}, at = @At("HEAD"), argsOnly = true)
    private OptionBuilder chloride$delegate(OptionBuilder option, @Local(argsOnly = true) ResourceLocation target) {
        return SaltyOptions.delegate(option, target);
    }

    @ModifyVariable(method = "addPage", at = @At("HEAD"), argsOnly = true)
    private PageBuilder chloride$replacePage(PageBuilder page) {
        // The page is read through PageBuilderAccessor, so it must be a PageBuilderImpl; with no
        // replacement for this configId and name, the original page is kept.
        PageBuilder replacement = SaltyOptions.replacement(configId, ((PageBuilderAccessor) page).chloride$name());
        return replacement == null ? page : replacement;
    }
}
