// Stand-in for the game: BlockState (numbered names).
package net.minecraft;

public class class_2680 {
    private final class_2248 block;

    public class_2680(class_2248 block) { this.block = block; }

    public class_2248 method_26204() { return block; }

    /** skipRendering, asked of the block. */
    public boolean method_26187(class_2680 neighbor, class_2350 direction) { return block.method_9522(this, neighbor, direction); }
}
