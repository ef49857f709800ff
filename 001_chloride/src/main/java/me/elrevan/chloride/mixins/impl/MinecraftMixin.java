/*
 * Calls Chloride.earlyLoad from inside class_310's constructor, hooked on the store to
 * field_29569.
 */
package me.elrevan.chloride.mixins.impl;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import me.elrevan.chloride.Chloride;

import net.minecraft.class_310;
import net.minecraft.class_5962;

import org.objectweb.asm.Opcodes;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(class_310.class)
public class MinecraftMixin {
    @WrapOperation(method = "<init>", at = @At(value = "FIELD", opcode = Opcodes.PUTFIELD, target = "Lnet/minecraft/class_310;field_29569:Lnet/minecraft/class_5962;"))
    private void inject$init(class_310 instance, class_5962 value, Operation<Void> original) {
        // The original store runs first, so field_29569 already holds its class_5962 when
        // earlyLoad runs.
        original.call(instance, value);
        Chloride.earlyLoad();
    }
}
