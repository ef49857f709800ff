/*
 * A mixin accessor that lets callers store a Runnable into class_332's field_60305.
 */
package me.elrevan.chloride.mixins.impl;

import net.minecraft.class_332;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_332.class)
public interface GuiGraphicsAccessor {
    @Accessor("field_60305")
    void chloride$deferredTooltip(Runnable runnable);
}
