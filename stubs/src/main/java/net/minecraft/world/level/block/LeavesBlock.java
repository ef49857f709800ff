// Stand-in for the game: a leaves block type.
package net.minecraft.world.level.block;

public class LeavesBlock extends Block {
}
