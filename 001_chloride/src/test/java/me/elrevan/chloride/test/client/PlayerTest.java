/*
 * Checks two player options against a camera and a renderer. Without fastSneak the camera's eye
 * height eases toward the entity's value over ticks. With it, each tick sets both the previous and
 * the current height, so partial ticks 0 and 1 agree. With clearSpectator, a new GameRenderer
 * refuses the creeper post effect and leaves postEffect null.
 */
package me.elrevan.chloride.test.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import me.elrevan.chloride.ChlorideConfig;
import me.elrevan.chloride.test.TestGame;

import net.minecraft.client.Camera;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Fast sneak (the eye height follows at once) and clear spectator (no mob view shader). */
class PlayerTest {
    @BeforeEach
    void setUp() {
        TestGame.fresh();
    }

    @Test
    void fastSneakSnapsTheEyeHeight() {
        Entity player = new Entity();
        Camera camera = new Camera();
        camera.setup(player);
        camera.tick();
        // One tick without fastSneak reaches only 0.81 at full partial tick, half of the entity's
        // 1.62 eye height.
        assertEquals(0.81F, camera.eyeHeight(1.0F), 1e-5F);

        ChlorideConfig.player.fastSneak = true;
        camera.tick();
        // With fastSneak the next tick sets the previous height too, so even partial tick 0 reads
        // 1.62. A later change to 1.27 is likewise reached in one tick at both ends.
        assertEquals(1.62F, camera.eyeHeight(0.0F), 1e-5F);
        player.eyeHeight = 1.27F;
        camera.tick();
        assertEquals(1.27F, camera.eyeHeight(0.0F), 1e-5F);
        assertEquals(1.27F, camera.eyeHeight(1.0F), 1e-5F);

    }

    @Test
    void clearSpectatorLoadsNoEffect() {
        ResourceLocation creeper = new ResourceLocation("shaders/post/creeper.json");
        GameRenderer renderer = new GameRenderer();
        renderer.loadEffect(creeper);
        assertEquals(creeper, renderer.postEffect);

        ChlorideConfig.player.clearSpectator = true;
        // A new renderer is used, so the first one's loaded effect plays no part in the result.
        GameRenderer clear = new GameRenderer();
        clear.loadEffect(creeper);
        assertNull(clear.postEffect);
    }
}
