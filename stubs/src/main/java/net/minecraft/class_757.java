// Stand-in for the game: the game renderer; the field of view is a plain field.
package net.minecraft;

public class class_757 {
    public double fov = 70.0D;

    /** getFov */
    public double method_3196(class_4184 camera, float tickDelta, boolean changingFov) { return fov; }
}
