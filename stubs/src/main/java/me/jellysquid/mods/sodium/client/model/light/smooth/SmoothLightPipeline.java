// Stand-in for the rendering addon: smooth lighting of a quad; brightness goes from half on the
// face's plane to full at depth 1.
package me.jellysquid.mods.sodium.client.model.light.smooth;

import me.jellysquid.mods.sodium.client.model.light.data.LightDataAccess;
import me.jellysquid.mods.sodium.client.model.light.data.QuadLightData;
import me.jellysquid.mods.sodium.client.model.quad.ModelQuadView;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;

public class SmoothLightPipeline {
    private final LightDataAccess lightCache;

    public SmoothLightPipeline(LightDataAccess cache) {
        this.lightCache = cache;
    }

    public void calculate(ModelQuadView quad, BlockPos pos, QuadLightData out, Direction cullFace, Direction lightFace, boolean shade) {
        AoNeighborInfo info = AoNeighborInfo.get(lightFace);
        // Both branches give the same depth-based brightness and fixed lightmap, ignoring pos,
        // shade and the light cache; Sodium samples neighbouring light instead.
        if (cullFace != null) {
            this.applyParallelFace(info, quad, out);
        } else {
            this.applyNonParallelFace(info, quad, out);
        }
    }

    private void applyParallelFace(AoNeighborInfo info, ModelQuadView quad, QuadLightData out) {
        for (int i = 0; i < 4; i++) {
            float depth = info.getDepth(quad.getX(i), quad.getY(i), quad.getZ(i));
            out.br[i] = 0.5F + 0.5F * depth;
            out.lm[i] = 0xF000F0;
        }
    }

    private void applyNonParallelFace(AoNeighborInfo info, ModelQuadView quad, QuadLightData out) {
        for (int i = 0; i < 4; i++) {
            float depth = info.getDepth(quad.getX(i), quad.getY(i), quad.getZ(i));
            out.br[i] = 0.5F + 0.5F * depth;
            out.lm[i] = 0xF000F0;
        }
    }
}
