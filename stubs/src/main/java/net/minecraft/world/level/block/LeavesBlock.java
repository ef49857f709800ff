// Stand-in for the game: a leaves block type; it hides no neighbour's face.
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.BlockState;

public class LeavesBlock extends Block {
    {
        canOcclude = false;
    }

    /** skipRendering: leaves show the faces between them. */
    @Override
    public boolean m_6104_(BlockState state, BlockState adjacent, Direction direction) {
        return super.m_6104_(state, adjacent, direction);
    }
}
