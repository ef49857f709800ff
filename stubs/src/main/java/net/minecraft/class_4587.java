// Stand-in for the game: the matrix stack; only a uniform scale is kept, applied to what the context records.
package net.minecraft;

import java.util.ArrayDeque;
import java.util.Deque;

public class class_4587 {
    private final class_332 owner;
    private final Deque<Float> saved = new ArrayDeque<>();
    private float scale = 1.0F;

    class_4587(class_332 owner) { this.owner = owner; }

    /** push */
    public void method_22903() { saved.push(scale); }
    /** pop */
    public void method_22909() { float back = saved.pop(); owner.scaleBy(back / scale); scale = back; }
    /** scale(x, y, z): only x counts */
    public void method_22905(float x, float y, float z) { scale *= x; owner.scaleBy(x); }
}
