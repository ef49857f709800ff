/*
 * Stores an immutable rectangle of integer position and size; insetLeft returns a new instance.
 */
package me.elrevan.chloride.forge.sodium.client.util;

/// A rectangle: position and size, with the edges and the centre derived from them.
public record Dim2i(int x, int y, int width, int height) {
    public int getLimitX() {
        return this.x + this.width;
    }

    public int getLimitY() {
        return this.y + this.height;
    }

    public int getCenterY() {
        // Integer division: y 0 and height 5 give 2.
        return this.y + this.height / 2;
    }

    /// The same rectangle less *amount* on the left, never narrower than 0.
    public Dim2i insetLeft(int amount) {
        // Example: width 10 inset by 15 moves x by 15 and gives width 0, not -5.
        return new Dim2i(this.x + amount, this.y, Math.max(0, this.width - amount), this.height);
    }
}
