/*
 * Leaves option groups with no options off the page, which happens once every option in a group
 * was hidden, by returning the page builder without adding the group.
 */
package me.elrevan.chloride.mixins.impl.sodium;

import me.elrevan.chloride.forge.sodium.api.config.structure.OptionGroupBuilder;
import me.elrevan.chloride.forge.sodium.api.config.structure.OptionPageBuilder;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(targets = "me.elrevan.chloride.forge.sodium.client.config.builder.OptionPageBuilderImpl", remap = false)
public class OptionPageBuilderMixin {
    @Inject(method = "addOptionGroup", at = @At("HEAD"), cancellable = true)
    private void chloride$skipEmptyGroup(OptionGroupBuilder group, CallbackInfoReturnable<OptionPageBuilder> cir) {
        // The check runs at HEAD on the group's current list, so a group must already hold its
        // options when addOptionGroup is called, or it is dropped.
        if (((OptionGroupBuilderAccessor) group).chloride$options().isEmpty()) cir.setReturnValue((OptionPageBuilder) this);
    }
}
