// Stand-in for the game: TrappedChestBlockEntity (numbered names).
package net.minecraft;

public class class_2646 extends class_2595 {
    public class_2646(class_2338 pos) { super(pos); }
}
