// Stand-in for the game: PlayerRenderer (plain name); the numbered class_1007 extends it.
package net.minecraft.client.renderer.entity.player;

import net.minecraft.class_1657;
import net.minecraft.class_897;

public class PlayerRenderer extends class_897<class_1657> {
}
