/*
 * These tests check layout rules of the styled screens that depend on window size, scrolling,
 * search and world state. Tests that shrink the scaled window or set f_91073_ rely on tearDown to
 * restore Screens.WIDTH and Screens.HEIGHT and clear f_91073_, so later tests see the default
 * window and no world. Each width change is followed by a fresh Screens.open, so the screen is
 * laid out at the new size.
 */
package me.elrevan.chloride.test.screens;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import me.elrevan.chloride.impl.SettingsScreens.Style;

import net.minecraft.class_638;
import net.minecraft.client.Minecraft;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Layout rules of the styled screens: tab detail by width, scrolling rows, the Reese rail while searching, peeking. */
class RulesTest {
    @BeforeEach
    void setUp() {
        TestMod.install();
    }

    @AfterEach
    void tearDown() {
        TestMod.uninstall();
        var window = Minecraft.m_91087_().m_91268_();
        window.guiScaledWidth = Screens.WIDTH;
        window.guiScaledHeight = Screens.HEIGHT;
        Minecraft.m_91087_().f_91073_ = null;
        Screens.close();
    }

    @Test
    void modTabsDropTheVersionThenTheNameToStayOnOneRow() {
        Screens.open(Style.CHLORIDE);
        assertTrue(Screens.shows("Test Mod") && Screens.shows("1.0.0"));
        // At a scaled width of 250 the tab keeps its name but drops the version "1.0.0". At 200 it
        // drops the name as well.
        Minecraft.m_91087_().m_91268_().guiScaledWidth = 250;
        Screens.open(Style.CHLORIDE);
        assertTrue(Screens.shows("Test Mod"));
        assertFalse(Screens.shows("1.0.0"));
        Minecraft.m_91087_().m_91268_().guiScaledWidth = 200;
        Screens.open(Style.CHLORIDE);
        assertFalse(Screens.shows("Test Mod"));
        // Icons only: a mod without an icon shows its initial.
        assertTrue(Screens.texts().contains("T"));
    }

    @Test
    void rowsFollowTheListsScroll() {
        // A window 240 high makes the option list long enough to scroll.
        Minecraft.m_91087_().m_91268_().guiScaledHeight = 240;
        var screen = Screens.open(Style.CHLORIDE);
        Screens.click("Test Mod");
        int level = Screens.row("Level");
        // One notch down scrolls two rows: the header and the first option leave, the rest move up 40.
        screen.m_6050_(400, level, -1);
        assertFalse(Screens.shows("Basics") || Screens.shows("Flag"));
        // The row moves up by 40, from y = level to level - 40.
        assertEquals(level - 40, Screens.row("Level"));
        // Clicking at the moved position hits Level's control, which the pending label "§oLevel *"
        // confirms.
        Screens.click(589, level - 40);
        assertTrue(Screens.shows("\u00a7oLevel *"));
    }

    @Test
    void theReeseRailListsOnlyPagesWithMatchesWhileSearching() {
        Screens.open(Style.TEXTRUE);
        // This point is the search bar, as in SearchTest.
        Screens.click(300, 15);
        Screens.type("another");
        // The selection moves to the first page with a match.
        assertTrue(Screens.shows("More") && Screens.shows("Another"));
        // The Rows page, the general page and Chloride's page have no option matching "another",
        // so the rail leaves them out.
        assertFalse(Screens.shows("Rows") || Screens.shows("stat.generalButton") || Screens.shows("Chloride"));
    }

    @Test
    void inAWorldHideUiShowsNothingUntilTheMouseIsReleased() {
        // This sets a non-null f_91073_ so the screen runs in its in-world mode; tearDown sets it
        // back to null.
        Minecraft.m_91087_().f_91073_ = new class_638();
        var screen = Screens.open(Style.CHLORIDE);
        // The 65-wide button at the frame's bottom left corner.
        screen.m_6375_(150, 460, 0);
        // While the button is held down, a frame draws nothing at all. Releasing it brings the
        // screen back.
        assertEquals(0, Screens.frame().size());
        screen.m_6348_(150, 460, 0);
        assertTrue(Screens.shows("chloride.settings.hide_ui"));
    }
}
