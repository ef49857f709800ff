// Stand-in for the game: BedBlockEntity (numbered names).
package net.minecraft;

public class class_2587 extends class_2586 {
    public class_2587(class_2338 pos) { super(pos); }
}
