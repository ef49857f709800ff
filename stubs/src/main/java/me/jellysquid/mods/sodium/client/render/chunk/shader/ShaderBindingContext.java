// Stand-in for the rendering addon: what a chunk shader binds its uniforms through.
package me.jellysquid.mods.sodium.client.render.chunk.shader;

public interface ShaderBindingContext {
}
