/*
 * Exposes the private id of OptionBuilderImpl; OptionGroupBuilderMixin uses it to look up hidden
 * and queued options by id.
 */
package me.elrevan.chloride.mixins.impl.sodium;

import me.elrevan.chloride.forge.sodium.client.config.builder.OptionBuilderImpl;

import net.minecraft.resources.ResourceLocation;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(value = OptionBuilderImpl.class, remap = false)
public interface OptionBuilderAccessor {
    @Accessor("id")
    ResourceLocation chloride$id();
}
