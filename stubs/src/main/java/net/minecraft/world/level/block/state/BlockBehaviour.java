// Stand-in for the game: what every block type shares.
package net.minecraft.world.level.block.state;

import net.minecraft.core.Direction;

public abstract class BlockBehaviour {
    /** Whether the block fills its space and hides its neighbours' faces (leaves don't). */
    protected boolean canOcclude = true;

    /** skipRendering: whether the face towards {@code adjacent} is left out. */
    public boolean m_6104_(BlockState state, BlockState adjacent, Direction direction) { return false; }

    public static class Properties {
    }
}
