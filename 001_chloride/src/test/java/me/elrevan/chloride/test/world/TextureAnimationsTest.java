/*
 * Checks that the switches in ChlorideConfig.world.animations decide, on every tick, whether a
 * sprite's ticker moves to its next frame and uploads it. Each test calls TestGame.fresh(), builds
 * tickers for sprite paths in the blocks atlas, flips switches and then uses animates. animates
 * ticks once and uploads once, so a frozen sprite must both keep its frame and skip its upload.
 * One sprite of each kind is tried: water, lava, fire, sculk, portal and other. The master switch
 * and a sprite of another atlas are checked as well.
 */
package me.elrevan.chloride.test.world;

import static org.junit.jupiter.api.Assertions.*;

import me.elrevan.chloride.ChlorideConfig;
import me.elrevan.chloride.test.TestGame;

import net.minecraft.class_1058;
import net.minecraft.class_2960;
import net.minecraft.class_7764;

import org.junit.jupiter.api.Test;

class TextureAnimationsTest {
    /**
     * Sprites made with this atlas id are the ones the switches act on.
     */
    private static final class_2960 BLOCKS = class_2960.method_60656("textures/atlas/blocks.png");

    private static class_7764.class_12298 ticker(class_2960 atlas, String sprite) {
        return new class_1058(atlas, new class_7764(class_2960.method_60656(sprite))).method_76319(null, 0);
    }

    /** Ticks and uploads once; whether the frame moved and was drawn. */
    private static boolean animates(class_7764.class_12298 ticker) {
        int frame = ticker.frame, uploads = ticker.uploads;
        ticker.method_76307();
        boolean drew = ticker.method_76310();
        // A draw must raise the upload count and a skipped draw must leave it as it was, so
        // freezing a sprite also saves its upload.
        assertEquals(drew, ticker.uploads > uploads);
        // Frame 0 before and frame 1 after, with a draw, gives true; a frame that did not move
        // gives false even if it was drawn.
        return drew && ticker.frame > frame;
    }

    @Test
    void aDisabledKindFreezesAndSkipsItsUploadWhileOthersAnimate() {
        TestGame.fresh();
        var water = ticker(BLOCKS, "block/water_flow");
        var lava = ticker(BLOCKS, "block/lava_still");
        assertTrue(animates(water));
        ChlorideConfig.world.animations.water = false;
        assertFalse(animates(water));
        assertTrue(animates(lava));
        ChlorideConfig.world.animations.water = true;
        assertTrue(animates(water), "the kind is asked on each tick");
    }

    @Test
    void eachKindFollowsItsSwitchAndTheMasterSwitchStopsAll() {
        TestGame.fresh();
        var fire = ticker(BLOCKS, "block/soul_fire_0");
        // This sprite's name also holds fire, yet the test expects it to follow the sculk switch
        // and not the fire one.
        var sculk = ticker(BLOCKS, "block/sculk_sensor_fire");
        var portal = ticker(BLOCKS, "block/nether_portal");
        var other = ticker(BLOCKS, "block/prismarine");
        ChlorideConfig.world.animations.fire = false;
        assertFalse(animates(fire));
        assertTrue(animates(sculk), "sculk wins over fire");
        ChlorideConfig.world.animations.sculk = false;
        ChlorideConfig.world.animations.portal = false;
        ChlorideConfig.world.animations.other = false;
        assertFalse(animates(sculk));
        assertFalse(animates(portal));
        assertFalse(animates(other));

        TestGame.fresh();
        ChlorideConfig.world.animations.enabled = false;
        assertFalse(animates(ticker(BLOCKS, "block/lava_flow")));
        // Sprites of other atlases are never tagged.
        assertTrue(animates(ticker(class_2960.method_60656("textures/atlas/items.png"), "item/water_bucket")));
    }
}
