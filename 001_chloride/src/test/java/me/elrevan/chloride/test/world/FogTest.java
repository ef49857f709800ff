/*
 * Checks how ChlorideConfig.world.fog and the weather settings change the fog the renderer builds.
 * fog() runs one fog pass for a given camera and level and returns the resulting record. of()
 * flattens the record's six distances in a fixed order, so a whole result compares in one array
 * assertion. Turning fog off does not remove the record; it shows up as distances moved out to
 * OUT. The last test drives the sky colour calculation and reads its dot, rain and thunder fields
 * to see which parts ran.
 */
package me.elrevan.chloride.test.world;

import static org.junit.jupiter.api.Assertions.*;

import me.elrevan.chloride.ChlorideConfig;
import me.elrevan.chloride.impl.FogShape;
import me.elrevan.chloride.test.TestGame;

import net.minecraft.class_11398;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_1937;
import net.minecraft.class_12206;
import net.minecraft.class_2874;
import net.minecraft.class_4184;
import net.minecraft.class_5636;
import net.minecraft.class_638;
import net.minecraft.class_7285;
import net.minecraft.class_746;
import net.minecraft.class_758;

import org.junit.jupiter.api.Test;

class FogTest {
    /**
     * Every suppressed fog distance equals this value exactly, because the arrays are compared for
     * equality.
     */
    private static final float OUT = 1000000F;

    private static class_7285 fog(class_4184 camera, class_638 level) {
        class_758 renderer = new class_758();
        // The 12 and 1.0f stay fixed, so within these tests the result changes only with the
        // camera, the level and the config.
        renderer.method_3211(camera, 12, null, 1.0f, level);
        return renderer.fog;
    }

    private static class_4184 camera(class_1309 entity) {
        class_4184 camera = new class_4184();
        // The camera's entity decides whether the player-only rules apply; a camera on a plain
        // class_1309 keeps its fog.
        camera.entity = entity;
        return camera;
    }

    private static float[] of(class_7285 f) {
        // The order is field_60582, field_60584, field_60583, field_60585, field_60099,
        // field_60100. The expected arrays in the tests follow the same order.
        return new float[]{f.field_60582, f.field_60584, f.field_60583, f.field_60585, f.field_60099, f.field_60100};
    }

    @Test
    void fogOffPushesAllFogOutOfView() {
        TestGame.fresh();
        class_638 level = new class_638();
        class_4184 camera = camera(new class_746(level));
        // With the default config, field_60582 is 48.
        assertEquals(48f, fog(camera, level).field_60582);
        ChlorideConfig.world.fog.enabled = false;
        assertArrayEquals(new float[]{OUT, OUT, OUT, OUT, OUT, OUT}, of(fog(camera, level)));
    }

    @Test
    void customFogSetsStartAndEndOnTheDistanceOfItsShape() {
        TestGame.fresh();
        class_638 level = new class_638(class_1937.field_25180, class_2874.NETHER);
        class_4184 camera = camera(new class_746(level));
        ChlorideConfig.world.fog.custom = true;
        ChlorideConfig.world.fog.start = 10;
        ChlorideConfig.world.fog.end = 50;
        // Custom fog comes before the dimension switches, so it holds in the Nether with its fog off.
        ChlorideConfig.world.fog.onNether = false;
        // With the default shape, start 10 and end 50 go into the third and fourth slots, the
        // first two go to OUT, and the last two take the end 50.
        assertArrayEquals(new float[]{OUT, OUT, 10, 50, 50, 50}, of(fog(camera, level)));
        ChlorideConfig.world.fog.shape = FogShape.SPHERE;
        // The sphere shape moves start and end into the first pair and pushes the second pair out
        // instead.
        assertArrayEquals(new float[]{10, 50, OUT, OUT, 50, 50}, of(fog(camera, level)));
    }

    @Test
    void eachDimensionsFogSwitchOnlyActsInThatDimensionAndForPlayers() {
        TestGame.fresh();
        ChlorideConfig.world.fog.onNether = false;
        class_638 nether = new class_638(class_1937.field_25180, class_2874.NETHER);
        class_638 overworld = new class_638();
        // Only a player camera in the Nether loses its fog. The overworld keeps 192, and so does a
        // mob camera in the same Nether level.
        assertEquals(OUT, fog(camera(new class_746(nether)), nether).field_60585);
        assertEquals(192f, fog(camera(new class_746(overworld)), overworld).field_60585);
        assertEquals(192f, fog(camera(new class_1309(nether)), nether).field_60585, "a camera on a mob keeps the fog");
        ChlorideConfig.world.fog.onNether = true;
        ChlorideConfig.world.fog.onEnd = false;
        class_638 end = new class_638(class_1937.field_25181, class_2874.END);
        // With onNether back on and onEnd off, the End is now the level whose fog goes to OUT.
        assertEquals(OUT, fog(camera(new class_746(end)), end).field_60585);
    }

    @Test
    void underWaterOrWithBlindnessOrDarknessTheFogStays() {
        TestGame.fresh();
        ChlorideConfig.world.fog.enabled = false;
        class_638 level = new class_638();
        class_746 player = new class_746(level);
        class_4184 camera = camera(player);
        // With fog disabled, this fluid still keeps field_60585 at 192.
        camera.fluid = class_5636.field_27886;
        assertEquals(192f, fog(camera, level).field_60585);
        // The fluid is set to field_27888 so that the effect alone decides the next result; the
        // list is cleared later so each effect is tested by itself.
        camera.fluid = class_5636.field_27888;
        player.effects.add(class_1294.field_5919);
        assertEquals(192f, fog(camera, level).field_60585);
        player.effects.clear();
        player.effects.add(class_1294.field_38092);
        assertEquals(192f, fog(camera, level).field_60585);
    }

    @Test
    void theBlueBandGoesWithItsSwitchAndRainOnlyDarkensItWhileWeatherDarkens() {
        TestGame.fresh();
        class_638 level = new class_638();
        // Rain and thunder are non-zero so that turning weather darkening off has something
        // visible to zero.
        level.rain = 0.5f;
        level.thunder = 0.25f;
        class_4184 camera = new class_4184();
        // This camera sky colour only shows in the result once the blue band is switched off.
        camera.attributes.values.put(class_12206.field_63746, 0xFF123456);
        class_11398 sky = new class_11398();
        // With every switch on, the band colour 0xFF2F6FFF is returned and the level's rain of 0.5
        // is recorded.
        assertEquals(0xFF2F6FFF, sky.method_71654(level, camera, 12, 1.0f));
        assertEquals(0.5f, sky.rain);

        ChlorideConfig.world.weather.darkening = false;
        sky.method_71654(level, camera, 12, 1.0f);
        // With darkening off, the recorded rain and thunder are 0 although the level still rains,
        // and dot becomes 1.0.
        assertEquals(1.0f, sky.dot);
        assertEquals(0.0f, sky.rain);
        assertEquals(0.0f, sky.thunder);

        ChlorideConfig.world.fog.blueBand = false;
        // -1 is a marker value; if it is still -1 after the call, the band step did not run.
        sky.dot = -1;
        assertEquals(0xFF123456, sky.method_71654(level, camera, 12, 1.0f), "with sky light the camera's sky colour is used");
        assertEquals(-1, sky.dot, "and the band is not computed");

        class_638 nether = new class_638(class_1937.field_25180, class_2874.NETHER);
        nether.rain = 0.5f;
        // In the Nether level the camera colour is still returned, and dot and rain are recorded
        // as 0 despite nether.rain being 0.5.
        assertEquals(0xFF123456, sky.method_71654(nether, camera, 12, 1.0f));
        assertEquals(0.0f, sky.dot);
        assertEquals(0.0f, sky.rain);
    }
}
