// Stand-in for the game: a block state.
package net.minecraft.world.level.block.state;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.material.FluidState;

public class BlockState {
    private final Block block;
    /** The fluid in the block (waterlogged); a test sets it. */
    public FluidState fluid = FluidState.EMPTY;

    public BlockState(Block block) { this.block = block; }

    /** getBlock */
    public Block m_60734_() { return block; }

    /** skipRendering, asked of the block. */
    public boolean m_60719_(BlockState adjacent, Direction direction) { return block.m_6104_(this, adjacent, direction); }

    /** canOcclude */
    public boolean m_60815_() { return block.canOcclude; }

    /** getFluidState */
    public FluidState m_60819_() { return fluid; }
}
