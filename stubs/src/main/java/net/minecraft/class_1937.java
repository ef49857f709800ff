// Stand-in for the game: Level (numbered names).
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1937 implements class_1920 {
    public static final class_5321<class_1937> field_25179 = new class_5321<>("minecraft:overworld");
    public static final class_5321<class_1937> field_25180 = new class_5321<>("minecraft:the_nether");
    public static final class_5321<class_1937> field_25181 = new class_5321<>("minecraft:the_end");
    private static final class_2680 AIR = new class_2680(new class_2248(class_4970.class_2251.method_9637()));

    private final class_5321<class_1937> dimension;
    private final class_2874 type;
    private final boolean clientSide;
    public final Map<class_2338, class_2680> blocks = new HashMap<>();
    public float rain, thunder;
    public int maxY = 320;

    public class_1937(class_5321<class_1937> dimension, class_2874 type, boolean clientSide) {
        this.dimension = dimension;
        this.type = type;
        this.clientSide = clientSide;
    }

    public class_5321<class_1937> method_27983() { return dimension; }
    public class_2874 method_8597() { return type; }
    public boolean method_8608() { return clientSide; }
    public int method_31600() { return maxY; }
    /** getRainLevel, getThunderLevel. */
    public float method_8430(float partialTick) { return rain; }
    /**
     * Returns the stored thunder level unchanged and ignores partialTick, unlike the game, which
     * interpolates it and scales it by the rain level.
     */
    public float method_8478(float partialTick) { return thunder; }
    @Override public class_2680 method_8320(class_2338 pos) { return blocks.getOrDefault(pos, AIR); }
}
