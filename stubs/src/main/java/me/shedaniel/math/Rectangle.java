// Stand-in for the recipe viewer (REI): a rectangle on screen.
package me.shedaniel.math;

public class Rectangle {
    public int x, y, width, height;

    public Rectangle(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public int getCenterX() { return this.x + this.width / 2; }

    public int getCenterY() { return this.y + this.height / 2; }
}
