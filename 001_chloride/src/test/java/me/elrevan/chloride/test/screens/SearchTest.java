/*
 * These tests check the search bar of the styled screens and the Vanilla screen's search box. The
 * query splits into terms on spaces, and every term must match, ignoring case, so "tip FLAG" keeps
 * only options that match both. Results sit under one header per mod, with the mods in their usual
 * order and the hits sorted by name. Clearing the query by × or Escape restores the page that was
 * shown. Escape closes the screen only once the query is empty.
 */
package me.elrevan.chloride.test.screens;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import me.elrevan.chloride.impl.SettingsScreens.Style;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

/** The search bar of the styled screens and the Vanilla screen's search box. */
class SearchTest {
    @BeforeEach
    void setUp() {
        TestMod.install();
    }

    @AfterEach
    void tearDown() {
        TestMod.uninstall();
        Screens.close();
    }

    @Test
    void everyTermMustMatchAndTheResultsAreGroupedByMod() {
        Screens.open(Style.CHLORIDE);
        // The point 300, 15 focuses the search bar.
        Screens.click(300, 15);
        Screens.type("tip");
        // "tip" matches every Test Mod tooltip, such as "Flag tip", and also options of embeddium
        // and Chloride.
        var texts = Screens.texts();
        // One header per mod with hits, in the mods' order; the hits under it sorted by name.
        assertTrue(texts.indexOf("embeddium") < texts.indexOf("Chloride") && texts.indexOf("Chloride") < texts.indexOf("Test Mod"), texts.toString());
        assertTrue(texts.indexOf("Test Mod") < texts.indexOf("Act") && texts.indexOf("Act") < texts.indexOf("Another") && texts.indexOf("Another") < texts.indexOf("Borrowed"));

        // The query becomes "tip FLAG": only Flag matches both terms, so Borrowed and embeddium's
        // header drop out.
        Screens.type(" FLAG");
        assertTrue(Screens.shows("Flag") && Screens.shows("Test Mod"));
        assertFalse(Screens.shows("Borrowed") || Screens.shows("embeddium"));
        // A term that matches nothing removes the hits and their mod header too.
        Screens.type(" zzz");
        assertFalse(Screens.shows("Flag") || Screens.shows("Test Mod"));
    }

    @Test
    void clearingRestoresThePageAndEscapeClearsANonEmptyQuery() {
        Screens.open(Style.CHLORIDE);
        Screens.click(300, 15);
        Screens.type("flag");
        assertFalse(Screens.shows("stat.generalButton"));
        // The × button clears the query and restores the general page.
        Screens.click("×");
        assertTrue(Screens.shows("stat.generalButton") && Screens.shows("options.vsync"));

        Screens.click(300, 15);
        Screens.type("flag");
        Screens.key(GLFW.GLFW_KEY_ESCAPE);
        // The first Escape only clears the query, so the screen stays open.
        assertNotNull(Screens.current());
        assertTrue(Screens.shows("stat.generalButton"));
        // With the query empty, Escape closes the screen.
        Screens.key(GLFW.GLFW_KEY_ESCAPE);
        assertNull(Screens.current());
    }

    @Test
    void theVanillaSearchBoxSearchesAndEscapeClearsItFirst() {
        Screens.open(Style.VANILLA);
        Screens.click(500, 30);
        // Flag's button reads "options.off" because its value is false. vsync drops out because it
        // matches neither term.
        Screens.type("flag tip");
        assertTrue(Screens.shows("Test Mod") && Screens.shows("Flag: options.off"));
        assertFalse(Screens.shows("options.vsync"));
        Screens.key(GLFW.GLFW_KEY_ESCAPE);
        assertTrue(Screens.shows("options.vsync"));
        assertNotNull(Screens.current());
        Screens.key(GLFW.GLFW_KEY_ESCAPE);
        assertNull(Screens.current());
    }
}
