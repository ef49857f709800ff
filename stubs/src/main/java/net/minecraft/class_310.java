// Stand-in for the game: the client (numbered name). One object with net.minecraft.client.Minecraft.
package net.minecraft;

import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;

public class class_310 {
    private static class_310 instance;
    private static int field_1738;

    /** The debug options; read at the point the render loop asks whether the debug chart shows. */
    public class_5962 field_29569;
    public class_638 field_1687;
    public class_746 field_1724;
    public final class_327 field_1772 = new class_327();
    public final class_757 field_1773 = new class_757(this);
    public final class_315 field_1690 = new class_315();
    public final class_329 field_1705 = new class_329();
    public final class_312 field_1729 = new class_312();
    private final class_1041 window = new class_1041(854, 480);
    private double field_37856;
    /** What the GPU reports for the next frame; set by a run or a test. */
    public double gpuReading;
    private int frames;
    private long lastFpsUpdate = Util.m_137550_();

    public class_310() {
        instance = this;
        this.field_29569 = new class_5962();
    }

    /** getInstance */
    public static class_310 method_1551() { return instance; }

    /** setScreen: one game object, so the plain setScreen does it. */
    public void method_1507(class_437 screen) { ((net.minecraft.client.Minecraft) this).m_91152_(screen); }

    /** getWindow */
    public class_1041 method_22683() { return window; }

    /** getCurrentFps */
    public static int method_47599() { return field_1738; }

    /** getGpuUtilizationPercentage */
    public double method_47600() { return field_37856; }

    /** render(tick): draws the HUD (the debug screen while it is open, then the HUD callbacks), then counts the frame and once a second publishes the frame rate. */
    public void method_1523(boolean tick) {
        // Unlike the game's render, which also runs ticks and draws the world, this one only draws
        // the HUD on a fresh context and counts frames.
        class_332 context = new class_332(window.method_4486(), window.method_4502());
        ((net.minecraft.client.Minecraft) this).gui.render(context);
        HudRenderCallback.EVENT.invoker().onHudRender(context, 1.0F);
        frames++;
        // The GPU figure is copied from gpuReading, not measured.
        if (field_29569.method_34773()) this.field_37856 = gpuReading;
        long now = Util.m_137550_();
        if (now - lastFpsUpdate >= 1000L) {
            field_1738 = frames;
            frames = 0;
            lastFpsUpdate = now;
        }
    }
}
