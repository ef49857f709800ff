/*
 * These tests check that the Chloride style holds option edits as pending until they are applied.
 * They cover undo and reset of one row, reset all with locked options, the footer's Apply, Undo
 * and Done buttons, Escape, and the Alt shortcuts. Each test installs TestMod fresh, so VALUES
 * start from known values (flag false, text "hello"). It then opens the Test Mod tab, drives it
 * through Screens, and reads TestMod.value to see what was actually saved. A pending row shows as
 * its label with " *" and the "§o" prefix, and nothing reaches VALUES before Apply.
 */
package me.elrevan.chloride.test.screens;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import me.elrevan.chloride.ChlorideConfig;
import me.elrevan.chloride.impl.SettingsScreens.Style;

import net.minecraft.client.gui.screens.Screen;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

/** Undo and reset of one option, reset all, the footer's Apply, Undo and Done, Escape and the Alt shortcuts. */
class PendingTest {
    /**
     * These are x positions of a row's value control, its undo button and its reset button; tests
     * pair them with a y from Screens.row.
     */
    private static final int FIELD = 589, UNDO = 674, RESET = 694;

    @BeforeEach
    void setUp() {
        // This registers the mod before the screen opens, so its options are part of the session.
        TestMod.install();
    }

    @AfterEach
    void tearDown() {
        TestMod.uninstall();
        // Closing clears the current screen and the held modifiers, so the next test starts with
        // nothing open.
        Screens.close();
    }

    /**
     * This opens the Chloride style and switches to the mod's tab, then returns the screen so a
     * test can check whether that same instance is still current.
     */
    private static Screen open() {
        var screen = Screens.open(Style.CHLORIDE);
        Screens.click("Test Mod");
        return screen;
    }

    @Test
    void oneOptionIsUndoneOrResetFromItsRow() {
        open();
        int flag = Screens.row("Flag");
        // Clicking the control makes Flag pending; clicking its undo button reverts it, so the
        // plain label shows again without the star.
        Screens.click(FIELD, flag);
        Screens.click(UNDO, flag);
        assertTrue(Screens.shows("Flag") && !Screens.shows("Flag *"));
        // The applied text differs from its default (empty), so its reset button shows.
        Screens.click(RESET, Screens.row("Text"));
        Screens.click("sodium.options.buttons.apply");
        // Apply saves the reset text as its default "". Flag stays false because its toggle was
        // undone before Apply.
        assertEquals("", TestMod.value("text"));
        assertEquals(false, TestMod.value("flag"));
    }

    @Test
    void resetAllSkipsLockedOptions() {
        open();
        // Locking uses the option's id as a "namespace:path" string and must be set before reset
        // all runs.
        ChlorideConfig.lockedOptions = List.of("testmod:text");
        Screens.click(159, 464);
        Screens.click("sodium.options.buttons.apply");
        // The ids option returns to its default empty list, while text keeps "hello" because it is
        // locked.
        assertEquals(List.of(), TestMod.value("ids"));
        assertEquals("hello", TestMod.value("text"));
    }

    @Test
    void applySavesUndoDiscardsAndDoneClosesOnlyWithNothingPending() {
        var screen = open();
        Screens.click(FIELD, Screens.row("Flag"));
        // Done with a change still pending leaves the same screen open.
        Screens.click("gui.done");
        assertSame(screen, Screens.current());
        Screens.click("sodium.options.buttons.undo");
        assertEquals(false, TestMod.value("flag"));
        assertFalse(Screens.shows("Flag *"));

        Screens.click(FIELD, Screens.row("Flag"));
        Screens.click("sodium.options.buttons.apply");
        assertEquals(true, TestMod.value("flag"));
        Screens.click("gui.done");
        // Once Apply has left nothing pending, Done closes the screen.
        assertNull(Screens.current());

        // The Vanilla footer: Undo discards, Apply saves.
        Screens.open(Style.VANILLA);
        // The Vanilla style is navigated by tab labels. Flag's button reads "options.on" because
        // true was applied above.
        Screens.click("embeddium");
        Screens.click("Chloride");
        Screens.click("Flag: options.on");
        Screens.click("chloride.settings.undo");
        assertTrue(Screens.shows("Flag: options.on"));
        Screens.click("Flag: options.on");
        Screens.click("chloride.settings.apply");
        // Only the second toggle was applied, so flag goes from true to false.
        assertEquals(false, TestMod.value("flag"));
    }

    @Test
    void escapeClosesOnlyWhenNothingIsPending() {
        var screen = open();
        Screens.click(FIELD, Screens.row("Flag"));
        Screens.key(GLFW.GLFW_KEY_ESCAPE);
        assertSame(screen, Screens.current());
        // The pending row carries the "§oFlag *" label. Toggling it back leaves nothing pending,
        // so the second Escape closes the screen.
        Screens.click(FIELD, Screens.row("\u00a7oFlag *"));
        Screens.key(GLFW.GLFW_KEY_ESCAPE);
        assertNull(Screens.current());
    }

    @Test
    void altShortcutsApplyUndoAndClose() {
        var screen = open();
        Screens.click(FIELD, Screens.row("Flag"));
        // The footer follows the pending state frame by frame.
        Screens.frame();
        // Without Alt, the A key does not apply the change.
        screen.m_7920_(GLFW.GLFW_KEY_A, 0, 0);
        assertEquals(false, TestMod.value("flag"));
        screen.m_7920_(GLFW.GLFW_KEY_A, 0, GLFW.GLFW_MOD_ALT);
        assertEquals(true, TestMod.value("flag"));
        Screens.click(FIELD, Screens.row("Flag"));
        Screens.frame();
        // Alt+U undoes the second toggle, which was still pending.
        screen.m_7920_(GLFW.GLFW_KEY_U, 0, GLFW.GLFW_MOD_ALT);
        assertTrue(Screens.shows("Flag") && !Screens.shows("Flag *"));
        Screens.frame();
        screen.m_7920_(GLFW.GLFW_KEY_D, 0, GLFW.GLFW_MOD_ALT);
        // Alt+D closes the screen because nothing is pending, and the value applied earlier stays
        // true.
        assertNull(Screens.current());
        assertEquals(true, TestMod.value("flag"));
    }
}
