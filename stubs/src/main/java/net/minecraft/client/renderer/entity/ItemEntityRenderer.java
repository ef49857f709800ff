// Stand-in for the game: ItemEntityRenderer (plain name).
package net.minecraft.client.renderer.entity;

import net.minecraft.class_1297;
import net.minecraft.class_897;

public class ItemEntityRenderer extends class_897<class_1297> {
}
