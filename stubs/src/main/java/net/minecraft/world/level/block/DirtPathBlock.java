// Stand-in for the game: the dirt path block.
package net.minecraft.world.level.block;

public class DirtPathBlock extends Block {
}
