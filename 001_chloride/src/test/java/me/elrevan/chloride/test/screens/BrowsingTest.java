/*
 * Walks the styled settings screens through the Screens helper, with TestMod's options installed.
 * In each style the test mod's Flag page must be absent at first, be reached by that style's own
 * way of choosing a mod, and then give way to its More page. Other tests cover an external page
 * that is handed the open screen instead of being selected, collapsing a mod in the TEXTRUE rail,
 * and VANILLA's keyboard tab switching. tearDown uninstalls the mod and closes the screen, so each
 * test opens from scratch.
 */
package me.elrevan.chloride.test.screens;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import me.elrevan.chloride.impl.SettingsScreens.Style;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Choosing a mod and a page in each style, external pages, and the Reese rail's groups. */
class BrowsingTest {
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
    void aModTabAndAPageTabAreSelectedInEachStyle() {
        for (Style style : List.of(Style.CHLORIDE, Style.POPULI, Style.VANILLA, Style.TEXTRUE)) {
            Screens.open(style);
            // Flag must not show before the test mod is chosen, so the later true proves the click
            // selected it. The style name labels any failure.
            assertFalse(Screens.shows("Flag"), style.name());
            if (style == Style.VANILLA) {
                // The mod button cycles through the mods: the addon's, the plug-in's, then the test mod.
                Screens.click("embeddium");
                Screens.click("Chloride");
            } else if (style != Style.TEXTRUE) {
                Screens.click("Test Mod");
            } else {
                // The rail lists every mod's pages at once.
                Screens.click("Rows");
            }
            assertTrue(Screens.shows("Flag"), style.name());
            // More switches the page within the mod, so Another replaces Flag.
            Screens.click("More");
            assertTrue(Screens.shows("Another"), style.name());
            assertFalse(Screens.shows("Flag"), style.name());
        }
    }

    @Test
    void anExternalPageIsHandedTheScreenAndIsNeverSelected() {
        var screen = Screens.open(Style.CHLORIDE);
        Screens.click("Test Mod");
        Screens.click("Outside");
        // The external page receives exactly this screen, once. The screen stays current, with
        // Flag's page still selected.
        assertEquals(List.of(screen), TestMod.HANDED);
        assertSame(screen, Screens.current());
        assertTrue(Screens.shows("Flag"));
    }

    @Test
    void theReeseRailCollapsesAndExpandsAMod() {
        Screens.open(Style.TEXTRUE);
        assertTrue(Screens.shows("More"));
        Screens.click("Test Mod");
        // Clicking the mod's heading hides its page entries but not the heading itself, and a
        // second click brings the entries back.
        assertFalse(Screens.shows("More"));
        assertTrue(Screens.shows("Test Mod"));
        Screens.click("Test Mod");
        assertTrue(Screens.shows("More"));
    }

    @Test
    void theVanillaTabBarTakesControlTabAndDigitsFirst() {
        Screens.open(Style.VANILLA);
        Screens.click("embeddium");
        Screens.click("Chloride");
        // A frame passes between the click and the key, as in the game: it lays the new mod's tabs out.
        Screens.frame();
        // With control held, Tab moves to the next page and the digit 1 goes back to the first,
        // the one showing Flag.
        net.minecraft.client.gui.screens.Screen.controlDown = true;
        Screens.key(org.lwjgl.glfw.GLFW.GLFW_KEY_TAB);
        assertTrue(Screens.shows("Another"));
        Screens.key(org.lwjgl.glfw.GLFW.GLFW_KEY_1);
        assertTrue(Screens.shows("Flag"));
    }
}
