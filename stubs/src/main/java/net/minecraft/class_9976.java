// Stand-in for the game: WeatherEffectRenderer (numbered names).
package net.minecraft;

public class class_9976 {
    public static final class_3414 RAIN = new class_3414(), RAIN_ABOVE = new class_3414();
    public int rendered;

    /** tickRainParticles: a splash and the rain sound, above or around the camera. */
    public void method_62319(class_638 level, class_2338 pos, boolean above) {
        // One splash exactly at pos; the game scatters them around the camera.
        level.method_8406(class_2398.field_11242, pos.method_10263(), pos.method_10264(), pos.method_10260(), 0, 0, 0);
        if (above) level.method_45446(pos, RAIN_ABOVE, class_3419.field_15252, 0.1f, 0.5f, false);
        else level.method_45446(pos, RAIN, class_3419.field_15252, 0.2f, 1.0f, false);
    }

    /** render. */
    public void method_62315() { rendered++; }
}
