// Stand-in for the game: the client world; its biome is one plain field.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_638 extends class_1937 {
    /**
     * One biome for every position; getBiome ignores its argument, unlike the game's.
     */
    public class_6880<class_1959> biome = new class_6880<>("minecraft:plains", new class_1959(0x77AB2F));
    public final class_5271 levelData = new class_5271();
    public int skyFlashTime;
    public class_11743 endFlash;
    /** Particles, sounds and block effects the level was asked for, in order. */
    public final List<Object> effects = new ArrayList<>();

    public class_638() { this(class_1937.field_25179, class_2874.OVERWORLD); }

    public class_638(class_5321<class_1937> dimension, class_2874 type) { super(dimension, type, true); }

    /** getBiome(pos) */
    public class_6880<class_1959> method_23753(class_2338 pos) { return biome; }

    /** getSkyFlashTime */
    public int method_23789() { return skyFlashTime; }

    /** endFlashState */
    public class_11743 method_73229() { return endFlash; }

    /** addParticle */
    public void method_8406(class_2394 particle, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) { effects.add(particle); }

    /** playLocalSound */
    public void method_45446(class_2338 pos, class_3414 sound, class_3419 source, float volume, float pitch, boolean distanceDelay) { effects.add(sound); }

    /** addDestroyBlockEffect */
    public void method_31595(class_2338 pos, class_2680 state) { effects.add("destroy " + pos.method_10264()); }

    /** addBreakingBlockEffect */
    public void method_74254(class_2338 pos, class_2350 side) { effects.add("crack " + side); }

    /** ClientLevelData */
    public static class class_5271 {
        /** getHorizonHeight */
        public double method_28105() { return 63.0D; }
    }
}
