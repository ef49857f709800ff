/*
 * Checks the world.lightUpdates switch in two ways. The world renderer must stop running the light
 * engine while the switch is off and catch up when it is back on. The debug screen must show a
 * warning line only while updates are off and the warning itself is enabled.
 */
package me.elrevan.chloride.test.world;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import me.elrevan.chloride.ChlorideConfig;
import me.elrevan.chloride.test.TestGame;

import net.minecraft.class_3568;
import net.minecraft.class_761;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;

import org.junit.jupiter.api.Test;

class LightUpdatesTest {
    @Test
    void lightUpdatesStopWhileOffAndResumeWithThePendingOnes() {
        TestGame.fresh();
        class_3568 engine = new class_3568();
        class_761 renderer = new class_761(engine);
        engine.pending = 5;
        renderer.method_22710();
        // The first pass runs the engine once and counts all 5 pending updates.
        assertEquals(5, renderer.lightUpdates);
        engine.pending = 3;
        ChlorideConfig.world.lightUpdates = false;
        renderer.method_22710();
        assertEquals(1, engine.runs);
        // While off, engine.runs stays at 1 and the count stays at 5, so this pass never touched
        // the engine.
        assertEquals(5, renderer.lightUpdates);
        ChlorideConfig.world.lightUpdates = true;
        renderer.method_22710();
        // Back on, the 3 pending updates are still there: 5 + 3 = 8.
        assertEquals(8, renderer.lightUpdates);
    }

    /** The lines the debug screen draws in one frame of the game. */
    private static List<String> debugLines(Minecraft game) {
        // DRAWN is a static list shared across frames, so it is cleared first to hold only this
        // frame's lines.
        GuiGraphics.DRAWN.clear();
        game.method_1523(true);
        return GuiGraphics.DRAWN.stream().map(GuiGraphics.Drawn::text).toList();
    }

    @Test
    void theDebugScreenWarnsWhileLightUpdatesAreOffUnlessTheWarningIsOff() {
        Minecraft game = TestGame.fresh();
        // Enabling the fps entry makes the debug screen draw. The finally block clears it so later
        // tests start with none enabled.
        game.debugEntries.getCurrentlyEnabled().add(new ResourceLocation("minecraft", "fps"));
        try {
            // The warning is compared as the exact drawn text, formatting prefix included.
            String warning = "\u00a7cchloride.world.light_updates.warning";
            assertFalse(debugLines(game).contains(warning));
            ChlorideConfig.world.lightUpdates = false;
            assertTrue(debugLines(game).contains(warning));
            ChlorideConfig.world.lightUpdatesWarning = false;
            assertFalse(debugLines(game).contains(warning));
        } finally {
            game.debugEntries.getCurrentlyEnabled().clear();
        }
    }
}
