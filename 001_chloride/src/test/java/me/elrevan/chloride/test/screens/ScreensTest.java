/*
 * These tests check which screen class the video settings open as under each Style. They also
 * check how the style switch cycles and keeps its choice, and that a prompt from SodiumOptionsGUI
 * wins only under SODIUM. A kept choice is proven by overwriting ChlorideConfig.ui.settingsScreen
 * and calling ChlorideConfig.load: the saved value only comes back if the switch wrote it.
 */
package me.elrevan.chloride.test.screens;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import me.elrevan.chloride.ChlorideConfig;
import me.elrevan.chloride.impl.SettingsScreens.Style;
import me.elrevan.chloride.impl.sodium.screens.ChlorideSettingsScreen;
import me.elrevan.chloride.impl.sodium.screens.PopuliSettingsScreen;
import me.elrevan.chloride.impl.sodium.screens.ReeseSettingsScreen;
import me.elrevan.chloride.impl.sodium.screens.VanillaSettingsScreen;
import me.jellysquid.mods.sodium.client.gui.SodiumOptionsGUI;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Which screen the video settings open as, and the style switch. */
class ScreensTest {
    @AfterEach
    void tearDown() {
        Screens.close();
    }

    @Test
    void eachStyleOpensInPlaceOfTheAddonsScreen() {
        // SODIUM keeps the addon's own screen; every other style swaps in Chloride's screen for
        // it.
        assertInstanceOf(SodiumOptionsGUI.class, Screens.open(Style.SODIUM));
        assertInstanceOf(ChlorideSettingsScreen.class, Screens.open(Style.CHLORIDE));
        // The styled screen shows the session: the addon's and the plug-in's mods.
        assertTrue(Screens.shows("Chloride") && Screens.shows("embeddium"));
        assertInstanceOf(PopuliSettingsScreen.class, Screens.open(Style.POPULI));
        assertInstanceOf(ReeseSettingsScreen.class, Screens.open(Style.TEXTRUE));
        assertInstanceOf(VanillaSettingsScreen.class, Screens.open(Style.VANILLA));
    }

    @Test
    void switchButtonMovesToTheNextStyleAndKeepsTheChoice() {
        Screens.open(Style.CHLORIDE);
        // The switch sits at the frame's top left corner: (854 - 555) / 2 = 149, 6.
        Screens.click(150, 7);
        // The switch cycles from CHLORIDE to POPULI, then to TEXTRUE, which opens the Reese
        // screen.
        assertInstanceOf(PopuliSettingsScreen.class, Screens.current());
        Screens.click(150, 7);
        assertInstanceOf(ReeseSettingsScreen.class, Screens.current());
        // Overwriting the setting and reloading brings back TEXTRUE, so the second click saved it.
        ChlorideConfig.ui.settingsScreen = Style.CHLORIDE;
        ChlorideConfig.load();
        assertEquals(Style.TEXTRUE, ChlorideConfig.ui.settingsScreen);

        // The Vanilla screen's own button wraps round to the addon's screen.
        Screens.open(Style.VANILLA);
        Screens.click("chloride.settings.style");
        // VANILLA's next style is SODIUM: the cycle wraps and the new style is kept.
        assertInstanceOf(SodiumOptionsGUI.class, Screens.current());
        assertEquals(Style.SODIUM, ChlorideConfig.ui.settingsScreen);
    }

    @Test
    void theAddonsOwnScreenHasTheSwitchAtItsOrigin() {
        Screens.open(Style.SODIUM);
        // On the addon's own screen, the switch at 10, 10 moves to CHLORIDE and saves it.
        Screens.click(10, 10);
        assertInstanceOf(ChlorideSettingsScreen.class, Screens.current());
        ChlorideConfig.ui.settingsScreen = Style.SODIUM;
        ChlorideConfig.load();
        assertEquals(Style.CHLORIDE, ChlorideConfig.ui.settingsScreen);
    }

    @Test
    void aPromptTheAddonShowsOnOpeningGivesWayToTheStyle() {
        var prompt = new Screen(Component.m_237113_("prompt")) {};
        // Under SODIUM, opening returns the prompt itself rather than any settings screen.
        SodiumOptionsGUI.prompt = prompt;
        assertSame(prompt, Screens.open(Style.SODIUM));
        SodiumOptionsGUI.prompt = prompt;
        // Under POPULI the style's screen opens in place of the prompt.
        assertInstanceOf(PopuliSettingsScreen.class, Screens.open(Style.POPULI));
        // The prompt field is static, so it is cleared to keep later tests from opening it.
        SodiumOptionsGUI.prompt = null;
    }
}
