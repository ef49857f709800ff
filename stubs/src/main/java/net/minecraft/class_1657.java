// Stand-in for the game: Player (numbered names).
package net.minecraft;

public class class_1657 extends class_1309 {
    public class_1657(class_1937 level) { super(level); }
}
