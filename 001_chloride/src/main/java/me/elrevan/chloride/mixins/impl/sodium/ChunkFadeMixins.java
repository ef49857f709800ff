/*
 * Fades newly built chunk sections in through Sodium's terrain shaders. Shader sources go through
 * ChunkFade.patch as they load, and each shader program looks up two uniforms once when it is
 * built. Each render region owns one ChunkFade.Region, in which a section is marked when it
 * receives its first render state. Right after the model matrix uniforms are set for a region,
 * that region fills the shader's fade table and the shader's fading flag is updated.
 */
package me.elrevan.chloride.mixins.impl.sodium;

import com.llamalad7.mixinextras.injector.ModifyReturnValue;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import me.jellysquid.mods.sodium.client.gl.GlObject;
import me.jellysquid.mods.sodium.client.gl.shader.ShaderLoader;
import me.jellysquid.mods.sodium.client.gl.shader.uniform.GlUniformInt;
import me.jellysquid.mods.sodium.client.render.chunk.DefaultChunkRenderer;
import me.jellysquid.mods.sodium.client.render.chunk.RenderSection;
import me.jellysquid.mods.sodium.client.render.chunk.data.BuiltSectionInfo;
import me.jellysquid.mods.sodium.client.render.chunk.region.RenderRegion;
import me.jellysquid.mods.sodium.client.render.chunk.shader.ChunkShaderInterface;
import me.jellysquid.mods.sodium.client.render.chunk.shader.ChunkShaderOptions;
import me.jellysquid.mods.sodium.client.render.chunk.shader.ShaderBindingContext;
import me.jellysquid.mods.sodium.client.render.viewport.CameraTransform;
import me.elrevan.chloride.api.IChunkFadeRegion;
import me.elrevan.chloride.api.IChunkFadeShader;
import me.elrevan.chloride.impl.ChunkFade;

import net.minecraft.resources.ResourceLocation;

import org.lwjgl.opengl.GL20C;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Holder for the nested mixins; it has no state or behaviour of its own.
 */
public class ChunkFadeMixins {
    @Mixin(value = ShaderLoader.class, remap = false)
    public static class LoaderMixin {
        @ModifyReturnValue(method = "getShaderSource", at = @At("RETURN"))
        private static String chloride$patchTerrain(String source, ResourceLocation name) {
            return ChunkFade.patch(name, source);
        }
    }

    @Mixin(value = ChunkShaderInterface.class, remap = false)
    public static class InterfaceMixin implements IChunkFadeShader {
        @Unique
        private final float[] chloride$fades = new float[ChunkFade.SECTIONS];
        @Unique
        private GlUniformInt chloride$flag;
        @Unique
        private ChunkFade.Uniform chloride$table;
        @Unique
        private boolean chloride$fading;

        @Inject(method = "<init>", at = @At("RETURN"))
        private void chloride$bindFade(ShaderBindingContext context, ChunkShaderOptions options, CallbackInfo ci) {
            // Uniform locations are looked up by program handle; a context that is not a GlObject
            // leaves both uniforms null, which turns fading off for this shader.
            if (!(context instanceof GlObject program)) return;
            int flag = GL20C.glGetUniformLocation(program.handle(), "u_ChlorideFading");
            int table = GL20C.glGetUniformLocation(program.handle(), "u_ChlorideFade");
            // glGetUniformLocation returns -1 for a uniform the program does not have, so a
            // negative location leaves that field null.
            chloride$flag = flag < 0 ? null : new GlUniformInt(flag);
            chloride$table = table < 0 ? null : new ChunkFade.Uniform(table);
        }

        @Override
        public void chloride$fade(ChunkFade.Region region) {
            // Without both uniforms the shader cannot fade, so the call does nothing.
            if (chloride$flag == null || chloride$table == null) return;
            // region.fill writes the region's per-section values into the shared array, and its
            // result is taken as whether this region is fading.
            boolean fading = region.fill(chloride$fades);
            // The table is uploaded only while fading; otherwise it keeps whatever was uploaded
            // last.
            if (fading) chloride$table.set(chloride$fades);
            // Example: two fading regions drawn in a row upload the table twice but set the flag
            // to 1 once; an idle region after them only writes the flag back to 0.
            if (fading == chloride$fading) return;
            chloride$fading = fading;
            chloride$flag.setInt(fading ? 1 : 0);
        }
    }

    @Mixin(value = RenderRegion.class, remap = false)
    public static class RegionMixin implements IChunkFadeRegion {
        @Unique
        private final ChunkFade.Region chloride$fade = new ChunkFade.Region();

        @Override
        public ChunkFade.Region chloride$fade() {
            return chloride$fade;
        }
    }

    @Mixin(value = RenderSection.class, remap = false)
    public static class SectionMixin {
        @Shadow
        @Final
        private RenderRegion region;
        @Shadow
        @Final
        private int sectionIndex;
        @Shadow
        private boolean built;

        @Inject(method = "setRenderState", at = @At("HEAD"))
        private void chloride$startFade(BuiltSectionInfo info, CallbackInfo ci) {
            // At HEAD, built is still false only before the section's first render state, so only
            // a section's first build is marked and rebuilds are not.
            if (built) return;
            ((IChunkFadeRegion) region).chloride$fade().mark(sectionIndex);
        }
    }

    @Mixin(value = DefaultChunkRenderer.class, remap = false)
    public static class RendererMixin {
        @WrapOperation(method = "render", at = @At(value = "INVOKE", target = "Lme/jellysquid/mods/sodium/client/render/chunk/DefaultChunkRenderer;setModelMatrixUniforms(Lme/jellysquid/mods/sodium/client/render/chunk/shader/ChunkShaderInterface;Lme/jellysquid/mods/sodium/client/render/chunk/region/RenderRegion;Lme/jellysquid/mods/sodium/client/render/viewport/CameraTransform;)V"))
        private void chloride$fadeRegion(ChunkShaderInterface shader, RenderRegion region, CameraTransform camera, Operation<Void> original) {
            original.call(shader, region, camera);
            if (shader instanceof IChunkFadeShader fade) fade.chloride$fade(((IChunkFadeRegion) region).chloride$fade());
        }
    }
}
