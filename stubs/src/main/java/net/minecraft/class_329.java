// Stand-in for the game: the in-game GUI (numbered names).
package net.minecraft;

public class class_329 {
    private final class_337 bossOverlay = new class_337();

    /** getBossOverlay */
    public class_337 method_1740() { return bossOverlay; }
}
