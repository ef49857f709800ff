// Stand-in for the game: a world view that also gives tints and light.
package net.minecraft.world.level;

public interface BlockAndTintGetter extends BlockGetter {
}
