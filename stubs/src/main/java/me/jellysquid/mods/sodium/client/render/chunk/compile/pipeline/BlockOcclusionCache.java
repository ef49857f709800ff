// Stand-in for the rendering addon: whether a block's side shows, from its neighbour.
package me.jellysquid.mods.sodium.client.render.chunk.compile.pipeline;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockState;

public class BlockOcclusionCache {
    public boolean shouldDrawSide(BlockState selfState, BlockGetter view, BlockPos pos, Direction facing) {
        BlockState adjState = view.m_8055_(pos.m_121945_(facing));
        // Hides the side behind any occluding neighbour, skipping Sodium's face-shape comparison.
        return !selfState.m_60719_(adjState, facing) && !adjState.m_60815_();
    }
}
