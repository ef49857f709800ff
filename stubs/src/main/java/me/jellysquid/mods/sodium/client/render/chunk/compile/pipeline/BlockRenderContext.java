// Stand-in for the rendering addon: the block being meshed, with its model's quads.
package me.jellysquid.mods.sodium.client.render.chunk.compile.pipeline;

import java.util.List;

import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockAndTintGetter;
import net.minecraft.world.level.block.state.BlockState;

public class BlockRenderContext {
    private final BlockAndTintGetter localSlice;
    private final BlockPos pos;
    private final BlockState state;
    private final List<BakedQuad> quads;

    /**
     * The context is fixed when built here; the addon reuses one context and refills it for each
     * block with that block's model.
     */
    public BlockRenderContext(BlockAndTintGetter localSlice, BlockPos pos, BlockState state, List<BakedQuad> quads) {
        this.localSlice = localSlice;
        this.pos = pos;
        this.state = state;
        this.quads = quads;
    }

    public BlockAndTintGetter localSlice() { return this.localSlice; }

    public BlockPos pos() { return this.pos; }

    public BlockState state() { return this.state; }

    public List<BakedQuad> quads() { return this.quads; }
}
