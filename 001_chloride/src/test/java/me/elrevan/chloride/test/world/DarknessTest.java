/*
 * Tests the darkness feature on the lightmap and the fog: enter() gives a fresh game a level and a
 * player, frame() asks for a lightmap refill and renders one frame, and the pixels tell whether
 * the addon filled the map or the game's own refill ran. Darker modes, brightness above 100, the
 * dimension switches and effects are compared through the red channel of chosen pixels, and the
 * fog test calls method_62185 directly. After each test reset clears the level, the player and
 * Darkness.enabled.
 */
package me.elrevan.chloride.test.world;

import static org.junit.jupiter.api.Assertions.*;

import me.elrevan.chloride.ChlorideConfig;
import me.elrevan.chloride.impl.Darkness;
import me.elrevan.chloride.impl.Darkness.DarkMode;
import me.elrevan.chloride.test.TestGame;

import net.minecraft.class_10209;
import net.minecraft.class_1294;
import net.minecraft.class_1937;
import net.minecraft.class_2874;
import net.minecraft.class_4184;
import net.minecraft.class_5636;
import net.minecraft.class_638;
import net.minecraft.class_746;
import net.minecraft.class_758;
import net.minecraft.class_765;
import net.minecraft.client.Minecraft;

import org.joml.Vector4f;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class DarknessTest {
    private Minecraft game;

    /**
     * Each call replaces game with a fresh one, so a test may enter twice and reset clears the
     * last.
     */
    private Minecraft enter(class_638 level) {
        game = TestGame.fresh();
        game.field_1687 = level;
        game.field_1724 = new class_746(level);
        return game;
    }

    @AfterEach
    void reset() {
        game.field_1687 = null;
        game.field_1724 = null;
        Darkness.enabled = false;
    }

    /** Asks for a lightmap refill and renders a frame; the lightmap's pixels, null while the game's own refill ran. */
    private int[] frame() {
        class_765 light = game.field_1773.field_4028;
        // Pixels are nulled first, so a non-null result can only come from a fill during this
        // frame; vanillaUpdates counts the game's own refills.
        light.texture().pixels = null;
        light.method_3314();
        game.field_1773.method_3188(null);
        // After the frame the refill request is cleared, and the stack reached through
        // method_64146 must be empty again.
        assertFalse(light.field_4135);
        assertTrue(class_10209.method_64146().stack.isEmpty());
        return light.texture().pixels;
    }

    private static int red(int[] pixels, int block, int sky) {
        // Rows of 16 per sky level, one column per block level, red in bits 16 to 23: block 4 at
        // sky 0 is index 4, block 15 at sky 15 is index 255.
        return pixels[sky * 16 + block] >> 16 & 0xFF;
    }

    @Test
    void eachDarkModeFillsADarkerLightmapAndBrightnessOver100RaisesIt() {
        enter(new class_638());
        int vanillaRefills = game.field_1773.field_4028.vanillaUpdates;
        assertNull(frame());
        // In the default mode the game's own refill runs once and the addon leaves pixels null.
        assertEquals(vanillaRefills + 1, game.field_1773.field_4028.vanillaUpdates);

        // 256 is above any byte, so the first mode always passes the darker check.
        int last = 256;
        for (DarkMode mode : new DarkMode[]{DarkMode.DARK, DarkMode.DARKER, DarkMode.PITCH_BLACK}) {
            ChlorideConfig.darkness.mode = mode;
            int dim = red(frame(), 4, 0);
            assertTrue(dim < last, mode + " is darker");
            last = dim;
        }
        // In pitch black the unlit pixel is opaque black while full light keeps red at 255.
        assertEquals(0xFF000000, frame()[0], "pitch black without light");
        assertEquals(255, red(frame(), 15, 15));
        // vanillaUpdates is unchanged since the first frame, because the dark modes filled the map
        // themselves.
        assertEquals(vanillaRefills + 1, game.field_1773.field_4028.vanillaUpdates);

        int plain = red(frame(), 6, 0);
        ChlorideConfig.world.brightness = 150;
        // Brightness 150 lifts block level 6 above the plain value.
        assertTrue(red(frame(), 6, 0) > plain);
        ChlorideConfig.darkness.mode = DarkMode.VANILLA;
        assertNotNull(frame(), "brightness over 100 needs the filled lightmap too");
        ChlorideConfig.world.brightness = 100;
        assertNull(frame(), "back to the game's own refill");
    }

    @Test
    void theLuminanceUpdateLeavesTheNetherAndTheEndAloneUnlessTheirSwitchIsOn() {
        enter(new class_638(class_1937.field_25180, class_2874.NETHER));
        ChlorideConfig.darkness.mode = DarkMode.DARKER;
        // The Nether keeps the game's refill in DARKER until onNether is set; the End below does
        // the same with onEnd.
        assertNull(frame());
        ChlorideConfig.darkness.onNether = true;
        assertNotNull(frame());
        enter(new class_638(class_1937.field_25181, class_2874.END));
        ChlorideConfig.darkness.mode = DarkMode.DARKER;
        assertNull(frame());
        ChlorideConfig.darkness.onEnd = true;
        assertNotNull(frame());
    }

    @Test
    void effectsReachTheFilledLightmap() {
        enter(new class_638());
        ChlorideConfig.darkness.mode = DarkMode.DARK;
        int plain = red(frame(), 8, 0);
        game.field_1724.effects.add(class_1294.field_38092);
        // The effect named in the message is compared with the plain DARK value for block level 8.
        assertTrue(red(frame(), 8, 0) < plain, "the darkness effect dims it");
        game.field_1724.effects.clear();
        game.field_1724.effects.add(class_1294.field_5925);
        assertTrue(red(frame(), 8, 0) > plain, "night vision brightens it");
    }

    @Test
    void netherAndEndFogTakeTheirBrightnessInADarkMode() {
        game = TestGame.fresh();
        class_758 fog = new class_758();
        class_4184 camera = new class_4184();
        class_638 nether = new class_638(class_1937.field_25180, class_2874.NETHER);
        class_638 end = new class_638(class_1937.field_25181, class_2874.END);
        Vector4f base = new Vector4f(0.4f, 0.6f, 0.8f, 1.0f);
        ChlorideConfig.darkness.onNether = true;
        ChlorideConfig.darkness.onEnd = true;
        ChlorideConfig.darkness.endFogBright = 0.25f;
        // In VANILLA mode the fog colour comes back unchanged even with both switches on.
        assertEquals(base, fog.method_62185(camera, 1, nether, 12, 0), "not in VANILLA mode");

        ChlorideConfig.darkness.mode = DarkMode.DARK;
        // DARK halves the Nether fog, 0.4, 0.6, 0.8 to 0.2, 0.3, 0.4, and with endFogBright 0.25
        // the End fog is a quarter, 0.1, 0.15, 0.2; alpha stays 1.
        assertEquals(new Vector4f(0.2f, 0.3f, 0.4f, 1.0f), fog.method_62185(camera, 1, nether, 12, 0));
        assertEquals(new Vector4f(0.1f, 0.15f, 0.2f, 1.0f), fog.method_62185(camera, 1, end, 12, 0));
        // A level built without arguments keeps the base fog.
        assertEquals(base, fog.method_62185(camera, 1, new class_638(), 12, 0));
        camera.fluid = class_5636.field_27886;
        // With the camera in the fluid the message calls water, the fog is left as it is.
        assertEquals(base, fog.method_62185(camera, 1, nether, 12, 0), "not under water");
        camera.fluid = class_5636.field_27888;
        ChlorideConfig.darkness.onNether = false;
        // With the fluid changed and onNether off, the Nether fog is left unchanged too.
        assertEquals(base, fog.method_62185(camera, 1, nether, 12, 0));
    }
}
