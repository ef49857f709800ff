// Stand-in for the game: BlockEntityType (numbered names).
package net.minecraft;

public class class_2591<T extends class_2586> {
}
