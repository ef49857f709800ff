/*
 * Filters and extends options as they are added to a group. The incoming builder goes through
 * SaltyOptions.delegate with no target id. If its id is hidden, the add is cancelled and any
 * option queued in OptionInsertions for that id is added in its place. Otherwise, once the add
 * returns, an option queued for the id is appended right after it.
 */
package me.elrevan.chloride.mixins.impl.sodium;

import me.elrevan.chloride.forge.sodium.api.config.structure.OptionBuilder;
import me.elrevan.chloride.forge.sodium.api.config.structure.OptionGroupBuilder;
import me.elrevan.chloride.impl.sodium.OptionInsertions;
import me.elrevan.chloride.impl.sodium.salty.SaltyOptions;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyVariable;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(targets = "me.elrevan.chloride.forge.sodium.client.config.builder.OptionGroupBuilderImpl", remap = false)
public class OptionGroupBuilderMixin {
    @ModifyVariable(method = "addOption", at = @At("HEAD"), argsOnly = true)
    private OptionBuilder chloride$delegate(OptionBuilder option) {
        return SaltyOptions.delegate(option, null);
    }

    @Inject(method = "addOption", at = @At("HEAD"), cancellable = true)
    private void chloride$skipHidden(OptionBuilder option, CallbackInfoReturnable<OptionGroupBuilder> cir) {
        // A builder that is not an OptionBuilderImpl has no id to read here, so it is never
        // hidden.
        if (!(option instanceof OptionBuilderAccessor sodium)) return;
        if (!SaltyOptions.hidden(sodium.chloride$id())) return;
        OptionBuilder queued = OptionInsertions.take(sodium.chloride$id());
        // The queued option goes through addOption again, so delegation, hiding and its own queued
        // follower all apply to it too.
        if (queued != null) ((OptionGroupBuilder) this).addOption(queued);
        // Returning this keeps builder chaining working even though the hidden option is never
        // stored.
        cir.setReturnValue((OptionGroupBuilder) this);
    }

    @Inject(method = "addOption", at = @At("RETURN"))
    private void chloride$insertAfter(OptionBuilder option, CallbackInfoReturnable<OptionGroupBuilder> cir) {
        // The queued option is added after the original call has returned, so it lands directly
        // behind the option it was queued for.
        OptionBuilder queued = OptionInsertions.take(((OptionBuilderAccessor) option).chloride$id());
        if (queued != null) cir.getReturnValue().addOption(queued);
    }
}
