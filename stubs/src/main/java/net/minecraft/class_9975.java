// Stand-in for the game: SkyRenderer (numbered names).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_9975 {
    /** What was drawn, in order. */
    public final List<String> drawn = new ArrayList<>();

    /**
     * These only record a name; the game draws each part.
     */
    public void method_62302() { drawn.add("dome"); }
    public void method_62305() { drawn.add("dark dome"); }
    public void method_62306() { drawn.add("sunrise"); }
    public void method_62303() { drawn.add("sun"); }
    public void method_62304() { drawn.add("moon"); }
    public void method_62310() { drawn.add("stars"); }

    /** How much of the sky shows through the rain. */
    public float method_74926(class_638 level, float partialTick) { return 1.0f - level.method_8430(partialTick); }
}
