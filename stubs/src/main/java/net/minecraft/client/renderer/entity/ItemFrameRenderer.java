// Stand-in for the game: ItemFrameRenderer (plain name).
package net.minecraft.client.renderer.entity;

import net.minecraft.class_1297;
import net.minecraft.class_897;

public class ItemFrameRenderer<T extends class_1297> extends class_897<T> {
}
