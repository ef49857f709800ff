/*
 * Exposes the private name of PageBuilderImpl, which ModOptionsBuilderMixin uses to find a
 * replacement page registered under that name.
 */
package me.elrevan.chloride.mixins.impl.sodium;

import me.elrevan.chloride.forge.sodium.client.config.builder.PageBuilderImpl;

import net.minecraft.network.chat.Component;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(value = PageBuilderImpl.class, remap = false)
public interface PageBuilderAccessor {
    @Accessor("name")
    Component chloride$name();
}
