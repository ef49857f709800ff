/*
 * Exposes the private id field of Option, so mixin code can tell which option an instance is.
 */
package me.elrevan.chloride.mixins.impl.sodium;

import me.elrevan.chloride.forge.sodium.client.config.structure.Option;

import net.minecraft.resources.ResourceLocation;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(value = Option.class, remap = false)
public interface OptionAccessor {
    @Accessor("id")
    ResourceLocation chloride$id();
}
