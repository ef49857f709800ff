// Stand-in for the game: BlockBehaviour (numbered names).
package net.minecraft;

public abstract class class_4970 {
    public final class_2251 properties;

    public class_4970(class_2251 properties) { this.properties = properties; }

    /** skipRendering: whether the face towards {@code stateFrom} is hidden. */
    public boolean method_9522(class_2680 state, class_2680 stateFrom, class_2350 direction) { return false; }

    /** Properties. */
    public static class class_2251 {
        public static class_2251 method_9637() { return new class_2251(); }
    }
}
