/*
 * While Darkness.enabled, replaces the light texture update method_3313 with a CPU path. It
 * gathers sky light with any end flash, darkness effect strength, night vision and gamma, lets
 * Darkness.fillLightmap paint a 16x16 image, and uploads that image to field_57927. The
 * constructor change adds usage bit 1 so that the upload is allowed. The image is allocated on
 * first use, reused by later updates and released in close. With darkness off, the vanilla update
 * runs.
 */
package me.elrevan.chloride.mixins.impl.darkness;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.textures.GpuTexture;

import me.elrevan.chloride.ChlorideConfig;
import me.elrevan.chloride.impl.Darkness;

import net.minecraft.class_1011;
import net.minecraft.class_10209;
import net.minecraft.class_11743;
import net.minecraft.class_12202;
import net.minecraft.class_12206;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_310;
import net.minecraft.class_638;
import net.minecraft.class_746;
import net.minecraft.class_757;
import net.minecraft.class_765;

import org.joml.Vector3f;
import org.joml.Vector3fc;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyArg;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_765.class)
public abstract class LightTextureMixin {
    /**
     * Neutral ambient used whenever no end flash is present.
     */
    @Unique private static final Vector3fc CHLORIDE_AMBIENT = new Vector3f(1, 1, 1);
    @Unique private static final Vector3fc CHLORIDE_END_AMBIENT = new Vector3f(0.99f, 1.12f, 1);

    /**
     * Shadow stub; the body only runs if the mixin failed to bind the real method.
     */
    @Shadow private float method_42596(class_1309 entity, float gamma, float partialTick) { throw new AssertionError(); }
    @Shadow @Final private GpuTexture field_57927;

    @Shadow @Final private class_310 field_4137;
    @Shadow public boolean field_4135;
    @Shadow public float field_21528;
    @Unique private class_1011 chloride$pixels;

    /**
     * Argument index 1 is createTexture's int usage; OR-ing keeps whatever bits were already
     * requested.
     */
    @ModifyArg(
            method = "<init>",
            at = @At(value = "INVOKE", target = "Lcom/mojang/blaze3d/systems/GpuDevice;createTexture(Ljava/lang/String;ILcom/mojang/blaze3d/textures/TextureFormat;IIII)Lcom/mojang/blaze3d/textures/GpuTexture;"),
            index = 1
    )
    public int modify$textureUsage(int usage) {
        // Allows the lightmap to be written from the CPU
        return usage | 1;
    }

    @Inject(method = "method_3313", at = @At(value = "HEAD"), cancellable = true)
    public void inject$darkenedUpdate(float partialTicks, CallbackInfo ci) {
        // Returning before cancel lets the vanilla update run when darkness is off.
        if (!Darkness.enabled) return;
        // From here on the vanilla body never runs, even when the checks below return early.
        ci.cancel();

        if (!this.field_4135) return;
        // Clearing the flag means the texture is rebuilt only once per request; a request that
        // arrives with no level loaded is dropped, not deferred.
        this.field_4135 = false;

        class_638 level = this.field_4137.field_1687;
        if (level == null) return;

        // Pushed after every early return, so the pop at the end is always reached.
        class_10209.method_64146().method_15396("lightTex");
        class_746 player = this.field_4137.field_1724;
        class_12202 attributeProbe = this.field_4137.field_1773.method_19418().method_75756();
        class_11743 endFlash = level.method_73229();

        // End flashes use a tinted ambient color
        Vector3fc ambientColor = endFlash != null ? CHLORIDE_END_AMBIENT : CHLORIDE_AMBIENT;
        // Flash is 0 with no end flash, or when option method_41784 reports true.
        float flash = endFlash == null || this.field_4137.field_1690.method_41784().method_41753()
                ? 0.0f : endFlash.method_73237(partialTicks);

        // The flash is added to the sky attribute and divided by 3 when method_1800 is true:
        // attribute 0.8 with flash 0.6 gives 1.0, otherwise 1.4.
        float skyLightFactor = attributeProbe.method_75689(class_12206.field_64346, partialTicks)
                + (this.field_4137.field_1705.method_1740().method_1800() ? flash / 3.0f : flash);

        float effectScale = this.field_4137.field_1690.method_42472().method_41753().floatValue();
        // The effect option scales both darkness values: effect 0.8 with scale 0.5 gives
        // darknessGamma 0.4.
        float darknessGamma = player.method_66279(class_1294.field_38092, partialTicks) * effectScale;
        float darknessScale = this.method_42596(player, darknessGamma, partialTicks) * effectScale;

        float waterVision = player.method_3140();
        // The first effect check gives method_3174's value; otherwise waterVision counts only
        // while it is positive and the second effect is active; in every other case the value is
        // 0.
        float nightVision = player.method_6059(class_1294.field_5925)
                ? class_757.method_3174(player, partialTicks)
                : (waterVision > 0.0f && player.method_6059(class_1294.field_5927) ? waterVision : 0.0f);

        // Fetching custom brightness as new 'gamma' value
        float gamma = ChlorideConfig.world.brightness > 100 ?
                ChlorideConfig.world.brightness / 100f
                : this.field_4137.field_1690.method_42473().method_41753().floatValue();

        // 16x16 matches the lightmap size; the image is created once and reused.
        if (this.chloride$pixels == null) this.chloride$pixels = new class_1011(16, 16, false);
        // Gamma is the configured brightness over 100 when that brightness exceeds 100, else the
        // game option; darkness then subtracts from it and floors at 0, e.g. brightness 150 with
        // darknessGamma 0.4 gives 1.1.
        Darkness.fillLightmap(
                this.chloride$pixels, level.method_8597().comp_656(),
                skyLightFactor, this.field_21528 + 1.5f, nightVision, darknessScale,
                this.field_4137.field_1773.method_3195(partialTicks),
                Math.max(0.0f, gamma - darknessGamma),
                attributeProbe.method_75689(class_12206.field_64345, partialTicks), ambientColor
        );

        // This CPU write depends on the usage bit added in the constructor.
        RenderSystem.getDevice().createCommandEncoder().writeToTexture(this.field_57927, this.chloride$pixels);
        class_10209.method_64146().method_15407();
    }

    @Inject(method = "close", at = @At("TAIL"))
    public void inject$close(CallbackInfo ci) {
        // Nulling the field makes a second close do nothing, and a later update would allocate a
        // fresh image.
        if (this.chloride$pixels != null) {
            this.chloride$pixels.close();
            this.chloride$pixels = null;
        }
    }
}
