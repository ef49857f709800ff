// Stand-in for the rendering addon: draws the terrain region by region.
package me.jellysquid.mods.sodium.client.render.chunk;

import java.util.List;

import me.jellysquid.mods.sodium.client.render.chunk.region.RenderRegion;
import me.jellysquid.mods.sodium.client.render.chunk.shader.ChunkShaderInterface;
import me.jellysquid.mods.sodium.client.render.viewport.CameraTransform;

public class DefaultChunkRenderer {
    public void render(ChunkShaderInterface shader, List<RenderRegion> regions, CameraTransform camera) {
        for (RenderRegion region : regions) {
            setModelMatrixUniforms(shader, region, camera);
        }
    }

    /**
     * Empty here; Sodium sets the region offset uniform from the camera.
     */
    private static void setModelMatrixUniforms(ChunkShaderInterface shader, RenderRegion region, CameraTransform camera) {
    }
}
