// Stand-in for the game: BlockEntityRenderer (numbered names).
package net.minecraft;

/**
 * Declares no methods, unlike the game's renderer.
 */
public interface class_827<T extends class_2586> {
}
