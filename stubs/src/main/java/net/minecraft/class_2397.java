// Stand-in for the game: LeavesBlock (numbered names).
package net.minecraft;

public class class_2397 extends class_2248 {
    public class_2397(class_4970.class_2251 properties) { super(properties); }

    /** Leaves hide the face between two leaf blocks. */
    @Override
    public boolean method_9522(class_2680 state, class_2680 stateFrom, class_2350 direction) {
        return stateFrom.method_26204() instanceof class_2397;
    }
}
