/*
 * Checks that AdaptiveSync.mode writes each of the three modes to the game's vsync option, the
 * window's vsync field and the config's adaptive flag. Reading the mode back derives it from those
 * same places. A second test plants values in the private supported field by reflection, showing
 * that a nonzero cached answer decides supported() without a new probe. It then puts the field
 * back to zero for the tests after it.
 */
package me.elrevan.chloride.test.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;

import me.elrevan.chloride.ChlorideConfig;
import me.elrevan.chloride.impl.AdaptiveSync;
import me.elrevan.chloride.test.TestGame;

import net.minecraft.client.Minecraft;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Vsync off, on and adaptive as the game's option and window get them. */
class AdaptiveSyncTest {
    private final Minecraft game = TestGame.fresh();

    @AfterEach
    void restore() {
        // Both switches go back to true after every test, so a test that ends on OFF leaves no
        // vsync-off state for the next one.
        game.f_91066_.m_231817_().m_231514_(true);
        game.m_91268_().m_85409_(true);
    }

    @Test
    void modeSetsOptionWindowAndFlag() {
        AdaptiveSync.mode(AdaptiveSync.Mode.ADAPTIVE);
        assertTrue(game.f_91066_.m_231817_().m_231551_());
        assertTrue(game.m_91268_().vsync);
        assertTrue(ChlorideConfig.fullscreen.adaptiveSync);
        assertEquals(AdaptiveSync.Mode.ADAPTIVE, AdaptiveSync.mode());

        AdaptiveSync.mode(AdaptiveSync.Mode.ON);
        assertTrue(game.m_91268_().vsync);
        // ON keeps the window's vsync but clears the adaptive flag, and that flag is all that
        // separates ON from ADAPTIVE when mode() reads them back.
        assertFalse(ChlorideConfig.fullscreen.adaptiveSync);
        assertEquals(AdaptiveSync.Mode.ON, AdaptiveSync.mode());

        AdaptiveSync.mode(AdaptiveSync.Mode.OFF);
        assertFalse(game.f_91066_.m_231817_().m_231551_());
        assertFalse(game.m_91268_().vsync);
        assertEquals(AdaptiveSync.Mode.OFF, AdaptiveSync.mode());

        // vsync switched off in the game's own options reads as OFF even with the adaptive flag left on
        ChlorideConfig.fullscreen.adaptiveSync = true;
        assertEquals(AdaptiveSync.Mode.OFF, AdaptiveSync.mode());
    }

    /** The probe's answer is kept: once known, supported() answers without asking GLFW again. */
    @Test
    void supportedAnswersFromTheFirstProbe() throws ReflectiveOperationException {
        Field probed = AdaptiveSync.class.getDeclaredField("supported");
        probed.setAccessible(true);
        try {
            // 1 reads as supported and -1 as unsupported with no GLFW call in between. The finally
            // block restores 0 even when an assertion fails.
            probed.setInt(null, 1);
            assertTrue(AdaptiveSync.supported());
            probed.setInt(null, -1);
            assertFalse(AdaptiveSync.supported());
        } finally {
            probed.setInt(null, 0);
        }
    }
}
