// Stand-in for the game: the mouse. A wheel turn the client keeps goes to the hotbar slot.
package net.minecraft;

public class class_312 {
    /** The hotbar scrolls the game took. */
    public double scrolled;

    /** onMouseScroll(window, horizontal, vertical) */
    public void method_1598(long window, double xOffset, double yOffset) {
        // Only sums the vertical offset.
        scrolled += yOffset;
    }
}
