// Stand-in for the game: BedBlock (numbered names).
package net.minecraft;

public class class_2244 extends class_2248 {
    public class_2244(class_4970.class_2251 properties) { super(properties); }

    /** getRenderShape: beds draw through their block-entity renderer. */
    public class_2464 method_9604(class_2680 state) { return class_2464.field_11456; }
}
