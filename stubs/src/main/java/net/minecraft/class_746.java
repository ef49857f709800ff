// Stand-in for the game: the client player; position, rotation and sprinting are plain fields.
package net.minecraft;

public class class_746 extends class_1657 {
    public double x, y, z;
    public float yaw, pitch;
    public boolean sprinting;
    /** Underwater vision, 0 to 1. */
    public float waterVision;

    public class_746() { this(null); }

    public class_746(class_1937 level) { super(level); }

    public double method_23317() { return x; }
    public double method_23318() { return y; }
    public double method_23321() { return z; }
    /** getYaw */
    public float method_36454() { return yaw; }
    /** getPitch */
    public float method_36455() { return pitch; }
    /** isSprinting */
    public boolean method_5624() { return sprinting; }
    /** getBlockPos */
    public class_2338 method_24515() { return new class_2338((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z)); }
    /** getEffectBlendFactor: full while the effect is on */
    public float method_66279(class_1291 effect, float partialTick) { return method_6059(effect) ? 1.0f : 0.0f; }
    /** getWaterVision */
    public float method_3140() { return waterVision; }
}
