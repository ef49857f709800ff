// Stand-in for the game: BlockEntity (numbered names).
package net.minecraft;

public class class_2586 {
    private final class_2338 pos;
    private class_1937 level;
    /** How often the ticker ran. */
    public int ticks;

    public class_2586(class_2338 pos) { this.pos = pos; }

    public class_1937 method_10997() { return level; }
    public class_2338 method_11016() { return pos; }
    public void method_31662(class_1937 level) { this.level = level; }
}
