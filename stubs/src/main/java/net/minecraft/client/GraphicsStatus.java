// Stand-in for the game: the graphics mode.
package net.minecraft.client;

public enum GraphicsStatus {
    FAST, FANCY, FABULOUS
}
