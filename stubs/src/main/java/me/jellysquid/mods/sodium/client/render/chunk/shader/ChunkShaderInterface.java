// Stand-in for the rendering addon: the terrain shader's uniforms.
package me.jellysquid.mods.sodium.client.render.chunk.shader;

public class ChunkShaderInterface {
    /**
     * Ignores both arguments; Sodium binds its uniforms through the context here.
     */
    public ChunkShaderInterface(ShaderBindingContext context, ChunkShaderOptions options) {
    }
}
