/*
 * A map-backed block world for the meshing tests: put and around fill placed, and view answers
 * each position from it, with AIR for any position not placed.
 */
package me.elrevan.chloride.test.world;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.BlockAndTintGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

/** A small world of blocks for the meshing tests: air wherever nothing was put. */
final class Blocks {
    /**
     * AIR clears canOcclude in an instance initializer, while STONE keeps the Block default.
     */
    static final Block AIR = new Block() {{ canOcclude = false; }};
    static final Block STONE = new Block();

    final Map<BlockPos, BlockState> placed = new HashMap<>();
    /**
     * The lambda reads placed on each call, so blocks put after view was handed out are still
     * seen.
     */
    final BlockAndTintGetter view = pos -> placed.getOrDefault(pos, AIR.m_49966_());

    Blocks put(BlockPos pos, Block block) {
        // A second put at the same position replaces the first.
        placed.put(pos, block.m_49966_());
        return this;
    }

    /** Surrounds pos with the block on every side. */
    Blocks around(BlockPos pos, Block block) {
        for (Direction dir : Direction.values()) put(pos.m_121945_(dir), block);
        return this;
    }
}
