// Stand-in for the rendering addon: the options a chunk shader is built with.
package me.jellysquid.mods.sodium.client.render.chunk.shader;

public class ChunkShaderOptions {
}
