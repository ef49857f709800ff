// Stand-in for the rendering addon: meshes a block's model; what it drew is kept in `drawn`.
package me.jellysquid.mods.sodium.client.render.chunk.compile.pipeline;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import me.jellysquid.mods.sodium.client.util.DirectionUtil;

import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.core.Direction;

public class BlockRenderer {
    private final BlockOcclusionCache occlusionCache = new BlockOcclusionCache();

    public final List<BakedQuad> drawn = new ArrayList<>();

    public void renderModel(BlockRenderContext ctx) {
        this.drawn.clear();
        for (Direction face : DirectionUtil.ALL_DIRECTIONS) {
            List<BakedQuad> quads = this.getGeometry(ctx, face);
            if (!quads.isEmpty() && this.occlusionCache.shouldDrawSide(ctx.state(), ctx.localSlice(), ctx.pos(), face)) {
                this.drawn.addAll(quads);
            }
        }
        List<BakedQuad> all = this.getGeometry(ctx, null);
        if (!all.isEmpty()) {
            this.drawn.addAll(all);
        }
    }

    private List<BakedQuad> getGeometry(BlockRenderContext ctx, Direction face) {
        // Filters by the quad's cullFace field; Sodium asks the block model for that face's quads.
        return ctx.quads().stream().filter(quad -> Objects.equals(quad.cullFace, face)).toList();
    }
}
