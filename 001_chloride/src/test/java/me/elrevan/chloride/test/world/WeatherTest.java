/*
 * Checks the switches in ChlorideConfig.world.weather and ChlorideConfig.particles.rainDrops
 * against a class_638 whose fields the tests set directly. The flash time is read through
 * method_23789. Darkening is seen through the sky-light sample and through class_9975's
 * method_74926. Rain drops and rain sounds are seen through what class_9976's method_62319 records
 * in the level's effects list. Each test starts from TestGame.fresh(), and weather.enabled is
 * expected to turn off everything that its own switches control.
 */
package me.elrevan.chloride.test.world;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import me.elrevan.chloride.ChlorideConfig;
import me.elrevan.chloride.test.TestGame;

import net.minecraft.class_12205;
import net.minecraft.class_12206;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2874;
import net.minecraft.class_638;
import net.minecraft.class_9975;
import net.minecraft.class_9976;

import org.junit.jupiter.api.Test;

class WeatherTest {
    /**
     * Lets method_76399 fill a fresh class_12314 from the level, then samples field_64346 at (0,
     * 64, 0). The tests expect 0.7 at full rain with darkening on, and 1.0 with it off.
     */
    private static float skyLight(class_1937 level) {
        class_12205.class_12314 layers = new class_12205.class_12314();
        class_12205.method_76399(layers, level);
        return layers.sample(class_12206.field_64346, new class_243(0, 64, 0));
    }

    private static List<Object> rainTick(class_638 level, boolean above) {
        // Clearing first makes the returned list hold only this call's effects; it is the level's
        // own list, so the next call clears it again.
        level.effects.clear();
        new class_9976().method_62319(level, new class_2338(0, 64, 0), above);
        return level.effects;
    }

    @Test
    void lightningFlashesFollowTheirSwitchAndTheWeatherSwitch() {
        TestGame.fresh();
        class_638 level = new class_638();
        // A flash time of 3 is expected back as 3 while flashes are on, and as 0 once either the
        // flash switch or the master switch turns them off.
        level.skyFlashTime = 3;
        assertEquals(3, level.method_23789());
        ChlorideConfig.world.weather.flash = false;
        assertEquals(0, level.method_23789());
        ChlorideConfig.world.weather.flash = true;
        ChlorideConfig.world.weather.enabled = false;
        assertEquals(0, level.method_23789());
    }

    @Test
    void rainDarkensSkyLightAndSkyOnlyWhileDarkeningIsOn() {
        TestGame.fresh();
        class_638 level = new class_638();
        level.rain = 1.0f;
        assertEquals(0.7f, skyLight(level), 1e-6);
        assertEquals(0.0f, new class_9975().method_74926(level, 1.0f));
        ChlorideConfig.world.weather.darkening = false;
        assertEquals(1.0f, skyLight(level), 1e-6);
        assertEquals(1.0f, new class_9975().method_74926(level, 1.0f));
        // Only a client level's weather is wrapped.
        class_1937 server = new class_1937(class_1937.field_25179, class_2874.OVERWORLD, false);
        server.rain = 1.0f;
        assertEquals(0.7f, skyLight(server), 1e-6);
        ChlorideConfig.world.weather.darkening = true;
        ChlorideConfig.world.weather.enabled = false;
        assertEquals(1.0f, skyLight(level), 1e-6);
    }

    @Test
    void rainDropsAndRainSoundsEachHaveTheirSwitchAndWeatherOffStopsBoth() {
        TestGame.fresh();
        class_638 level = new class_638();
        // Order counts here: the drop effect comes first, then the sound, which is RAIN_ABOVE when
        // above is true and RAIN when it is false.
        assertEquals(List.of(class_2398.field_11242, class_9976.RAIN_ABOVE), rainTick(level, true));
        ChlorideConfig.particles.rainDrops = false;
        assertEquals(List.of(class_9976.RAIN), rainTick(level, false));
        ChlorideConfig.particles.rainDrops = true;
        ChlorideConfig.world.weather.sound = false;
        assertEquals(List.of(class_2398.field_11242), rainTick(level, true), "both sound calls are muted");
        assertEquals(List.of(class_2398.field_11242), rainTick(level, false));
        ChlorideConfig.particles.rainDrops = false;
        assertEquals(List.of(), rainTick(level, true));
        ChlorideConfig.particles.rainDrops = true;
        ChlorideConfig.world.weather.sound = true;
        ChlorideConfig.world.weather.enabled = false;
        assertEquals(List.of(), rainTick(level, true));
    }
}
