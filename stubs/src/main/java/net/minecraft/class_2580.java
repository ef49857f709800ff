// Stand-in for the game: BeaconBlockEntity (numbered names).
package net.minecraft;

public class class_2580 extends class_2586 {
    public class_2580(class_2338 pos) { super(pos); }
}
