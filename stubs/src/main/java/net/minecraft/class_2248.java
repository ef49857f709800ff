// Stand-in for the game: Block (numbered names).
package net.minecraft;

public class class_2248 extends class_4970 {
    public class_2248(class_4970.class_2251 properties) { super(properties); }

    /**
     * Each call makes a new state; the game returns one shared instance.
     */
    public class_2680 method_9564() { return new class_2680(this); }
}
