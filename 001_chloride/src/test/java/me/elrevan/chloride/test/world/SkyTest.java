/*
 * Checks the sky settings in ChlorideConfig.world: the void horizon height, the far plane raised
 * for a far skybox, the dome, sun, moon and star switches, and the fixed colour used in place of
 * biome sky colours. drawSky() calls each sky drawing step once in a fixed order and returns the
 * names the sky recorded, so a skipped part simply drops out of the list.
 */
package me.elrevan.chloride.test.world;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import me.elrevan.chloride.ChlorideConfig;
import me.elrevan.chloride.test.TestGame;

import net.minecraft.class_12205;
import net.minecraft.class_12206;
import net.minecraft.class_243;
import net.minecraft.class_638;
import net.minecraft.class_9975;
import net.minecraft.client.Minecraft;

import org.junit.jupiter.api.Test;

class SkyTest {
    private static List<String> drawSky() {
        class_9975 sky = new class_9975();
        // The steps run in the same order every time, so the expected lists can compare in order.
        sky.method_62302();
        sky.method_62305();
        sky.method_62306();
        sky.method_62303();
        sky.method_62304();
        sky.method_62310();
        return sky.drawn;
    }

    @Test
    void theVoidHorizonMovesUnlessSetToTheGamesOwn() {
        TestGame.fresh();
        class_638.class_5271 data = new class_638().levelData;
        assertEquals(63.0, data.method_28105());
        ChlorideConfig.world.lowerVoidHorizon = -64;
        // The horizon is read from the config on each call: the same levelData gives 63 by default
        // and -64 after the change.
        assertEquals(-64.0, data.method_28105());
    }

    @Test
    void theFarSkyboxRaisesTheFarPlaneToAtLeast2048() {
        Minecraft game = TestGame.fresh();
        assertEquals(512f, game.field_1773.method_32796());
        ChlorideConfig.world.farSkybox = true;
        // farSkybox raises a far plane of 512 to 2048. A larger far plane such as 4096 is kept,
        // since the value works as a floor.
        assertEquals(2048f, game.field_1773.method_32796());
        game.field_1773.depthFar = 4096f;
        assertEquals(4096f, game.field_1773.method_32796());
        // depthFar is put back to 512 so later uses of this game see the default far plane.
        game.field_1773.depthFar = 512f;
    }

    @Test
    void domeSunMoonAndStarsAreDrawnByTheirSwitches() {
        TestGame.fresh();
        assertEquals(List.of("dome", "dark dome", "sunrise", "sun", "moon", "stars"), drawSky());
        ChlorideConfig.world.sky.dome = false;
        // Turning the dome off also drops the dark dome and the sunrise, leaving only sun, moon
        // and stars.
        assertEquals(List.of("sun", "moon", "stars"), drawSky(), "the sunrise goes with the dome");
        ChlorideConfig.world.sky.dome = true;
        ChlorideConfig.world.sky.sun = false;
        ChlorideConfig.world.sky.moon = false;
        ChlorideConfig.world.sky.stars = false;
        // With sun, moon and stars off and the dome back on, only the three dome parts are drawn.
        assertEquals(List.of("dome", "dark dome", "sunrise"), drawSky());
    }

    @Test
    void biomeSkyColoursGiveWayToOneFixedColourWhenOff() {
        TestGame.fresh();
        class_12205.class_12314 layers = new class_12205.class_12314();
        // The layers are built with 0xFF00FF00 as the sky colour, which sample returns while biome
        // colours are on.
        class_12205.method_76398(layers, 0xFF00FF00);
        class_243 pos = new class_243(0, 64, 0);
        assertEquals(0xFF00FF00, layers.sample(class_12206.field_63746, pos));
        ChlorideConfig.world.sky.biomeColors = false;
        // The switch flips after the layers were built and the result still changes to 0xFF78A7FF,
        // so the setting is checked at sample time.
        assertEquals(0xFF78A7FF, layers.sample(class_12206.field_63746, pos), "read on each sample");
    }
}
