/*
 * Exposes the options list of an option group builder, so OptionPageBuilderMixin can leave out
 * groups that ended up with no options.
 */
package me.elrevan.chloride.mixins.impl.sodium;

import java.util.List;

import me.elrevan.chloride.forge.sodium.client.config.structure.Option;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(targets = "me.elrevan.chloride.forge.sodium.client.config.builder.OptionGroupBuilderImpl", remap = false)
public interface OptionGroupBuilderAccessor {
    @Accessor("options")
    List<Option> chloride$options();
}
