// Stand-in for the game: a rectangle of the screen.
package net.minecraft.client.gui.navigation;

public record ScreenRectangle(int f_263846_, int f_263800_, int f_263770_, int f_263694_) {
}
