// Stand-in for the rendering addon: a rectangle on the screen.
package me.jellysquid.mods.sodium.client.util;

public record Dim2i(int x, int y, int width, int height) {
    public int getLimitX() { return x + width; }
    public int getLimitY() { return y + height; }
    public int getCenterY() { return y + height / 2; }

    public boolean containsCursor(double mouseX, double mouseY) {
        return mouseX >= x && mouseX < getLimitX() && mouseY >= y && mouseY < getLimitY();
    }
}
