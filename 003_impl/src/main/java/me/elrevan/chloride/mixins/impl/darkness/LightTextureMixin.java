/*
 * Replaces the lightmap update while Darkness.enabled is set. It gathers the inputs: sky light
 * factor plus end flash, darkness effect, night vision or conduit vision, darken-world amount,
 * brightness and sky light colour. These go to Darkness.fillLightmap, which writes a 16x16 CPU
 * image that is then uploaded into the shadowed GPU texture. The constructor change adds a usage
 * bit so that upload is possible. The image is created on first use, reused afterwards, and freed
 * when the texture is closed.
 */
package me.elrevan.chloride.mixins.impl.darkness;

import com.mojang.blaze3d.platform.NativeImage;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.textures.GpuTexture;

import me.elrevan.chloride.ChlorideConfig;
import me.elrevan.chloride.impl.Darkness;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.LightTexture;
import net.minecraft.util.profiling.Profiler;
import net.minecraft.world.attribute.EnvironmentAttributes;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;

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

@Mixin(LightTexture.class)
public abstract class LightTextureMixin {
    /**
     * Ambient tint used whenever the level has no end flash state.
     */
    @Unique
    private static final Vector3fc CHLORIDE_AMBIENT = new Vector3f(1f, 1f, 1f);
    /**
     * Ambient tint used while the level reports an end flash state.
     */
    @Unique
    private static final Vector3fc CHLORIDE_END_AMBIENT = new Vector3f(0.99f, 1.12f, 1.0f);
    /**
     * CPU-side lightmap buffer owned by this instance; created on the first enabled update, reused
     * each time, closed and cleared in close.
     */
    @Unique private NativeImage chloride$pixels;


    @Shadow
    @Final
    private GpuTexture texture;

    @Shadow @Final private Minecraft minecraft;

    @Shadow public boolean updateLightTexture;

    @Shadow public float blockLightRedFlicker;

    @Shadow private float calculateDarknessScale(LivingEntity entity, float gamma, float partialTick) { throw new AssertionError(); }

    // allow writing the lightmap pixels into the texture
    @ModifyArg(
        method = "<init>",
        at = @At(
            value = "INVOKE",
            target = "Lcom/mojang/blaze3d/systems/GpuDevice;createTexture(Ljava/lang/String;ILcom/mojang/blaze3d/textures/TextureFormat;IIII)Lcom/mojang/blaze3d/textures/GpuTexture;"
        ),
        index = 1
    )
    public int modify$textureUsage(int usage) { return usage | 1; }

    @Inject(
            method = "updateLightTexture",
            at = @At("HEAD"),
            cancellable = true
    )
    public void inject$darkenedUpdate(float partialTicks, CallbackInfo ci) {
        // Returning before cancel lets the vanilla update run whenever Darkness is off.
        if (!Darkness.enabled) return;
        // Cancelled before the dirty check, so the vanilla body never runs while enabled, even
        // when there is nothing to update.
        ci.cancel();

        if (!this.updateLightTexture) return;

        // The dirty flag is cleared before the level check, so an update attempted with no level
        // still consumes it.
        this.updateLightTexture = false;
        final var world = minecraft.level;
        if (world == null) return;

        var profiler = Profiler.get();
        profiler.push("lightTex");
        final var player = minecraft.player;

        final var attributeProvider = minecraft.gameRenderer.getMainCamera().attributeProbe();

        final var endFlashState = world.endFlashState();
        final var ambientColor = endFlashState != null ? CHLORIDE_END_AMBIENT : CHLORIDE_AMBIENT;
        // Flash is 0 without an end flash state or while the hide-lightning-flash option is on.
        final var flash = endFlashState != null && !minecraft.options.hideLightningFlash().get() ? endFlashState.getIntensity(partialTicks) : 0.0F;
        // While the boss overlay requests world fog, the sky gets a third of the flash, e.g. 0.9
        // becomes 0.3.
        final var skyFlash = minecraft.gui.getBossOverlay().shouldCreateWorldFog() ? flash / 3F : flash;

        // The flash is added on top of the sky light factor, so the sum can exceed 1.
        final var skyBrightness = attributeProvider.getValue(EnvironmentAttributes.SKY_LIGHT_FACTOR, partialTicks) + skyFlash;
        final var effectScale = minecraft.options.darknessEffectScale().get().floatValue();
        final var darknessEffectFactor = player.getEffectBlendFactor(MobEffects.DARKNESS, partialTicks) * effectScale;
        // The scaled effect factor feeds calculateDarknessScale, and its result is multiplied by
        // the option scale again.
        final var darknessFactor = this.calculateDarknessScale(player, darknessEffectFactor, partialTicks) * effectScale;

        final var waterVision = player.getWaterVision();
        float nightVisionFactor;
        // Night vision takes precedence; conduit power counts only while underwater vision is
        // above 0, and then supplies that value.
        if (player.hasEffect(MobEffects.NIGHT_VISION)) {
            nightVisionFactor = GameRenderer.getNightVisionScale(player, partialTicks);
        } else if (waterVision > 0.0F && player.hasEffect(MobEffects.CONDUIT_POWER)) {
            nightVisionFactor = waterVision;
        } else {
            nightVisionFactor = 0.0F;
        }

        // A configured brightness above 100 is read as a percentage overriding gamma (150 gives
        // 1.5); at 100 or below, the gamma option is used.
        final var brightness = ChlorideConfig.world.brightness > 100 ? ChlorideConfig.world.brightness / 100F : minecraft.options.gamma().get().floatValue();

        if (chloride$pixels == null) this.chloride$pixels = new NativeImage(16, 16, false);
        // The brightness argument is reduced by the darkness effect and clamped at 0, e.g. 1.0 -
        // 0.25 gives 0.75, and 0.2 - 0.5 gives 0.
        Darkness.fillLightmap(
                chloride$pixels, world.dimensionType().ambientLight(),
                skyBrightness,
                this.blockLightRedFlicker + 1.5F,
                nightVisionFactor,
                darknessFactor,
                this.minecraft.gameRenderer.getDarkenWorldAmount(partialTicks),
                Math.max(0.0F, brightness - darknessEffectFactor),
                attributeProvider.getValue(EnvironmentAttributes.SKY_LIGHT_COLOR, partialTicks),
                ambientColor
        );
        // This upload depends on the usage bit added in the constructor; the profiler section
        // opened above is closed only on this path.
        RenderSystem.getDevice().createCommandEncoder().writeToTexture(this.texture, this.chloride$pixels);
        profiler.pop();
    }

    @Inject(
            method = "close",
            at = @At("TAIL")
    )
    public void inject$close(CallbackInfo ci) {
        // The null check makes repeated closes harmless, and clearing the field lets a later
        // update allocate a fresh image.
        if (chloride$pixels != null) {
            chloride$pixels.close();
            chloride$pixels = null;
        }
    }
}
