/*
 * Drives the options screens through the Screens helper with TestMod installed, draws single
 * frames with the mouse over a row or a tab, and reads back the text of the tooltip drawn in that
 * frame. setUp and tearDown install and remove the test mod and close the screen, so no screen or
 * mod state carries from one test to the next. A last test checks that a dropped file reaches the
 * mod's option only after its page has been opened.
 */
package me.elrevan.chloride.test.screens;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;

import me.elrevan.chloride.impl.SettingsScreens.Style;

import net.minecraft.client.gui.GuiGraphics;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Tooltips of options and tabs, and files dropped on the screen. */
class TooltipTest {
    @BeforeEach
    void setUp() {
        TestMod.install();
    }

    @AfterEach
    void tearDown() {
        TestMod.uninstall();
        Screens.close();
    }

    /** The lines of the tooltip drawn with the mouse at x, y: the texts on its dark card, which is drawn last. */
    private static List<String> tip(int x, int y) {
        var frame = Screens.frame(x, y);
        int card = -1;
        // The loop runs over the whole frame rather than stopping at the first match, so card ends
        // on the last textless draw of that colour; with no such draw it stays -1 and the tooltip
        // reads as an empty list.
        for (int i = 0; i < frame.size(); i++) if (frame.get(i).text() == null && frame.get(i).color() == 0xEA000000) card = i;
        // Only draws from the card onward count, which leaves out row labels drawn earlier in the
        // frame; the card and other textless draws are dropped by the null filter.
        return card < 0 ? List.of() : frame.subList(card, frame.size()).stream().map(GuiGraphics.Drawn::text).filter(t -> t != null).toList();
    }

    @Test
    void anOptionsTooltipCarriesItsImpactAndWhoModifiedIt() {
        Screens.open(Style.CHLORIDE);
        Screens.click("Test Mod");
        var flag = tip(300, Screens.row("Flag"));
        assertEquals("Flag tip", flag.get(0));
        // The message argument prints every tooltip line if the prefix check fails.
        assertTrue(flag.get(1).startsWith("sodium.options.performance_impact_string("), flag.toString());
        // An option of another namespace on the mod's page names the mod it belongs to.
        assertEquals(List.of("Borrowed tip", "chloride.settings.modified_by(Chloride)"), tip(300, Screens.row("Borrowed")));
    }

    @Test
    void tabsShowTheirTooltips() {
        Screens.open(Style.CHLORIDE);
        var tab = Screens.find("Test Mod");
        assertEquals(List.of("Test Mod", "1.0.0"), tip(tab.x(), tab.y()));

        Screens.open(Style.TEXTRUE);
        var page = Screens.find("More");
        assertEquals(List.of("More"), tip(page.x(), page.y()));

        Screens.open(Style.POPULI);
        Screens.click("Test Mod");
        page = Screens.find("More");
        assertEquals(List.of("More"), tip(page.x(), page.y()));

        // The Vanilla screen's buttons carry the game's tooltips: the style button names the style.
        Screens.open(Style.VANILLA);
        // Here the frame is searched for any draw carrying the style button's text at the fixed
        // point 167, 36, not for a tooltip card.
        assertTrue(Screens.frame(167, 36).stream().anyMatch(d -> "chloride.settings.design(chloride.settings.vanilla)".equals(d.text())));
    }

    @Test
    void droppedFilesReachTheOptionThatTakesThem() {
        var screen = Screens.open(Style.CHLORIDE);
        // Before the mod's page is clicked nothing takes the dropped path, so DROPPED stays empty.
        screen.m_7400_(List.of(Path.of("pack.zip")));
        assertEquals(List.of(), TestMod.DROPPED);
        Screens.click("Test Mod");
        // A frame is drawn on the mod's page before the second drop.
        Screens.frame();
        screen.m_7400_(List.of(Path.of("pack.zip")));
        assertEquals(List.of(Path.of("pack.zip")), TestMod.DROPPED);
    }
}
