// Stand-in for the game: the client player; position, rotation and sprinting are plain fields.
package net.minecraft;

public class class_746 {
    public double x, y, z;
    public float yaw, pitch;
    public boolean sprinting;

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
}
