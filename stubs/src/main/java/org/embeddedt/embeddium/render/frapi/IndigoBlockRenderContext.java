// Stand-in for the rendering addon (Forge build): meshes a block through the rendering API; what it
// drew is kept in `drawn`.
package org.embeddedt.embeddium.render.frapi;

import java.util.ArrayList;
import java.util.List;

import me.jellysquid.mods.sodium.client.render.chunk.compile.pipeline.BlockOcclusionCache;
import me.jellysquid.mods.sodium.client.render.chunk.compile.pipeline.BlockRenderContext;

import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.core.Direction;

import org.jetbrains.annotations.Nullable;

public class IndigoBlockRenderContext {
    private final BlockOcclusionCache occlusionCache;
    private BlockRenderContext currentContext;

    public final List<BakedQuad> drawn = new ArrayList<>();

    public IndigoBlockRenderContext(BlockOcclusionCache occlusionCache) {
        this.occlusionCache = occlusionCache;
    }

    public void renderEmbeddium(BlockRenderContext ctx) {
        this.currentContext = ctx;
        this.drawn.clear();
        for (BakedQuad quad : ctx.quads()) {
            if (!this.isFaceCulled(quad.cullFace)) {
                this.drawn.add(quad);
            }
        }
    }

    public boolean isFaceCulled(@Nullable Direction face) {
        return face != null && !this.occlusionCache.shouldDrawSide(this.currentContext.state(), this.currentContext.localSlice(), this.currentContext.pos(), face);
    }
}
