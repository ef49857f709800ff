/*
 * Exercises zoom through the test game's own calls: field_1773's method_3196 for the field of view
 * and field_1729's method_1598 for wheel turns. Turns the zoom does not take add to scrolled. KEY
 * is static, so it is released after every test.
 */
package me.elrevan.chloride.core;

import static org.junit.jupiter.api.Assertions.*;

import me.elrevan.chloride.ChlorideConfig;
import me.elrevan.chloride.impl.Zoom;
import me.elrevan.chloride.test.TestGame;

import net.minecraft.client.Minecraft;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class ZoomTest {
    @AfterEach
    void release() {
        Zoom.KEY.pressed = false;
    }

    @Test
    void theKeyNarrowsTheFieldOfViewAndTheWheelChangesItOnlyWhileEnabled() {
        Minecraft game = TestGame.fresh();
        // With the key up the view stays at 70, and the factor is reset to its default.
        assertEquals(70.0, game.field_1773.method_3196(null, 1, true));
        Zoom.KEY.pressed = true;
        double zoomed = game.field_1773.method_3196(null, 1, true);
        assertTrue(zoomed < 70.0);

        game.field_1729.scrolled = 0;
        game.field_1729.method_1598(0L, 0, 1);
        // With zoom.enabled off, the turn reaches scrolled and the zoom stays where it was.
        assertEquals(1.0, game.field_1729.scrolled, "zoom.enabled is off: the wheel goes to the game");
        assertEquals(zoomed, game.field_1773.method_3196(null, 1, true));

        ChlorideConfig.zoom.enabled = true;
        game.field_1729.method_1598(0L, 0, 1);
        // scrolled stays at 1.0 because the zoom consumed the turn and narrowed the view by
        // another STEP.
        assertEquals(1.0, game.field_1729.scrolled, "the zoom took the wheel");
        assertTrue(game.field_1773.method_3196(null, 1, true) < zoomed);

        Zoom.KEY.pressed = false;
        game.field_1729.method_1598(0L, 0, 1);
        // Once the key is up the wheel goes back to the game and the view returns to 70.
        assertEquals(2.0, game.field_1729.scrolled, "without the key the wheel goes to the game");
        assertEquals(70.0, game.field_1773.method_3196(null, 1, true));
    }
}
