/*
 * Before method_3188 of class_757 runs, recomputes the Darkness luminance, but only while the
 * light texture's field_4135 flag is set, inside a profiler section.
 */
package me.elrevan.chloride.mixins.impl.darkness;

import me.elrevan.chloride.impl.Darkness;

import net.minecraft.class_10209;
import net.minecraft.class_310;
import net.minecraft.class_757;
import net.minecraft.class_765;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_757.class)
public abstract class GameRendererMixin {
    @Shadow @Final public class_765 field_4028;
    @Shadow @Final public class_310 field_4015;

    /**
     * Updates the darkness luminance when the light texture is marked for an update.
     */
    @Inject(method = "method_3188", at = @At("HEAD"))
    private void inject$renderLevel(CallbackInfo ci) {
        // The flag is only read here; LightTextureMixin's replaced update clears it.
        if (!field_4028.field_4135) return;
        // The push must stay paired with the pop below, so no early return may sit between them.
        class_10209.method_64146().method_15396("darkenLightTexture");
        // The cast through Object is needed because the mixin class is not statically a class_757;
        // field_21528 is passed as read from the light texture.
        Darkness.updateLuminance(1, this.field_4015, (class_757)(Object) this, field_4028.field_21528);
        class_10209.method_64146().method_15407();
    }
}
