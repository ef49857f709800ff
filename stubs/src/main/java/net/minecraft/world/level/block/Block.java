// Stand-in for the game: a block type.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class Block extends BlockBehaviour {
    private final BlockState defaultState = new BlockState(this);

    public Block() {}

    /**
     * The properties are ignored here, unlike the game's.
     */
    public Block(BlockBehaviour.Properties properties) {}

    /** defaultBlockState */
    public BlockState m_49966_() { return defaultState; }
}
