// Stand-in for the game: Entity (numbered names).
package net.minecraft;

public class class_1297 {
    private class_1937 level;

    public class_1297(class_1937 level) { this.level = level; }

    /** level. */
    public class_1937 method_73183() { return level; }
}
