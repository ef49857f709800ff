// Stand-in for the game: the game renderer; the field of view is a plain field.
package net.minecraft;

public class class_757 {
    /**
     * Returned as is by getFov, whatever the camera, fluid or tick delta.
     */
    public double fov = 70.0D;
    public final class_310 field_4015;
    public final class_765 field_4028;
    public final class_4184 camera = new class_4184();
    public float darkenWorld;
    public float depthFar = 512.0f;

    public class_757(class_310 minecraft) {
        this.field_4015 = minecraft;
        this.field_4028 = new class_765(this, minecraft);
    }

    /** getFov */
    public double method_3196(class_4184 camera, float tickDelta, boolean changingFov) { return fov; }

    /** renderLevel: the lightmap is refreshed first */
    public void method_3188(class_9779 deltaTracker) { field_4028.method_3313(1.0f); }

    /** getMainCamera */
    public class_4184 method_19418() { return camera; }

    /** getDarkenWorldAmount */
    public float method_3195(float partialTick) { return darkenWorld; }

    /** getDepthFar */
    public float method_32796() { return depthFar; }

    /** getNightVisionScale */
    public static float method_3174(class_1309 entity, float partialTick) { return 1.0f; }
}
