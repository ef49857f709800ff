/*
 * This helper drives the video settings screens through Screen's input methods and reports what a
 * frame drew. Every query (texts, find, findLast, shows, row) draws a fresh frame into the shared
 * GuiGraphics.DRAWN list and snapshots it, so answers always reflect the state after the last
 * input. Positions come from drawn text: click(String) aims at the middle of a text, and row gives
 * the middle of an exactly matching label. Tests call open first and close in tearDown, which
 * resets the static modifier flags and the style to SODIUM.
 */
package me.elrevan.chloride.test.screens;

import java.util.List;

import me.elrevan.chloride.ChlorideConfig;
import me.elrevan.chloride.impl.SettingsScreens;
import me.elrevan.chloride.test.TestGame;
import me.jellysquid.mods.sodium.client.gui.SodiumOptionsGUI;

import net.minecraft.class_332;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;

/** Opens the video settings as the options menu does, draws frames and finds what was drawn. */
final class Screens {
    /**
     * Every frame is drawn at this GUI size; RulesTest restores the window to these values.
     */
    static final int WIDTH = 854, HEIGHT = 480;

    private Screens() {}

    /** A fresh game with {@code style} chosen, and the video settings opened from the options menu. */
    static Screen open(SettingsScreens.Style style) {
        Minecraft game = TestGame.fresh();
        ChlorideConfig.ui.settingsScreen = style;
        // Opening a SodiumOptionsGUI lets the chosen style decide which screen ends up current, so
        // the returned f_91080_ may be a different class.
        game.m_91152_(new SodiumOptionsGUI(null));
        return game.f_91080_;
    }

    /** Leaves no screen open and no modifier held, as the other tests expect. */
    static void close() {
        Minecraft.m_91087_().m_91152_(null);
        Screen.shiftDown = Screen.altDown = Screen.controlDown = false;
        ChlorideConfig.ui.settingsScreen = SettingsScreens.Style.SODIUM;
    }

    static Screen current() {
        return Minecraft.m_91087_().f_91080_;
    }

    /** Draws one frame of the current screen with the mouse at x, y; answers what was drawn. */
    static List<GuiGraphics.Drawn> frame(int x, int y) {
        // DRAWN is static, so it is cleared first to keep earlier frames out of the result.
        GuiGraphics.DRAWN.clear();
        current().m_88315_(new class_332(WIDTH, HEIGHT), x, y, 0);
        // The copy stays fixed when later frames clear and refill DRAWN.
        return List.copyOf(GuiGraphics.DRAWN);
    }

    static List<GuiGraphics.Drawn> frame() {
        // A mouse position of -1, -1 is off the screen, so nothing is drawn hovered.
        return frame(-1, -1);
    }

    static List<String> texts() {
        return frame().stream().filter(d -> d.text() != null).map(GuiGraphics.Drawn::text).toList();
    }

    /** The first text drawn in a frame that contains {@code part}. */
    static GuiGraphics.Drawn find(String part) {
        // The AssertionError lists every drawn text, which shows why a lookup failed.
        return frame().stream().filter(d -> d.text() != null && d.text().contains(part)).findFirst()
                .orElseThrow(() -> new AssertionError("not drawn: " + part + " in " + texts()));
    }

    static boolean shows(String part) {
        return texts().stream().anyMatch(t -> t.contains(part));
    }

    /** Presses and releases the left button at x, y. */
    static void click(int x, int y) {
        Screen screen = current();
        screen.m_6375_(x, y, 0);
        screen.m_6348_(x, y, 0);
    }

    /** Clicks on the middle of the text that contains {@code part}. */
    static void click(String part) {
        GuiGraphics.Drawn at = find(part);
        // The x is the text's start plus half its length times Font.CHAR_WIDTH, and the y is two
        // below its top. A 4-character label at x 500 is clicked at 500 + 2 × CHAR_WIDTH.
        click(at.x() + at.text().length() * Font.CHAR_WIDTH / 2, at.y() + 2);
    }

    /** The last text drawn in a frame that contains {@code part} (overlays are drawn last). */
    static GuiGraphics.Drawn findLast(String part) {
        var drawn = frame().stream().filter(d -> d.text() != null && d.text().contains(part)).toList();
        if (drawn.isEmpty()) throw new AssertionError("not drawn: " + part + " in " + texts());
        return drawn.get(drawn.size() - 1);
    }

    /** The vertical middle of the row whose label is exactly {@code label}. */
    static int row(String label) {
        // The match is exact, so "Flag" misses a pending "§oFlag *" and callers must pass the full
        // label. The text's top y plus 4 gives the row's middle.
        return frame().stream().filter(d -> label.equals(d.text())).findFirst()
                .orElseThrow(() -> new AssertionError("no row " + label + " in " + texts())).y() + 4;
    }

    /**
     * press, drag and release split a click so a drag gesture can run between them; drag passes
     * button 0 and zero deltas.
     */
    static void press(int x, int y) {
        current().m_6375_(x, y, 0);
    }

    static void drag(int x, int y) {
        current().m_7979_(x, y, 0, 0, 0);
    }

    static void release(int x, int y) {
        current().m_6348_(x, y, 0);
    }

    static void key(int key) {
        current().m_7933_(key, 0, 0);
    }

    static void type(String text) {
        // Each character goes in through its own m_5534_ call with no modifiers.
        for (char c : text.toCharArray()) current().m_5534_(c, 0);
    }
}
