/*
 * Edits each kind of row on TestMod's page of the CHLORIDE screen by clicks, drags, keys and
 * typing at computed positions, then checks TestMod's stored values. Changes stay pending, and the
 * row label shows it, until the apply button writes them all. That is why most tests call apply()
 * before reading values. The last test makes the same round through the VANILLA list and the
 * game's widgets. setUp opens the screen on the test mod, and tearDown uninstalls the mod and
 * closes the screen.
 */
package me.elrevan.chloride.test.screens;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import me.elrevan.chloride.impl.Overlay;
import me.elrevan.chloride.impl.SettingsScreens.Style;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.resources.ResourceLocation;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

/** Editing through each row kind of the styled screens' list; edits are pending until Apply. */
class EditingTest {
    /** The middle of the value field: rows span 161..704, less 40 for undo and reset, the field 514..664. */
    private static final int FIELD = 589;

    /**
     * Kept for calls the helper does not wrap, such as scrolling the screen directly, and to check
     * that it stays the current screen.
     */
    private Screen screen;

    @BeforeEach
    void setUp() {
        TestMod.install();
        screen = Screens.open(Style.CHLORIDE);
        Screens.click("Test Mod");
    }

    @AfterEach
    void tearDown() {
        TestMod.uninstall();
        Screens.close();
    }

    private static void apply() {
        Screens.click("sodium.options.buttons.apply");
    }

    @Test
    void aToggleFlipsAndADisabledOptionRefusesInput() {
        Screens.click(FIELD, Screens.row("Flag"));
        // The click on the disabled row must have no effect, which the false value of off after
        // apply confirms.
        Screens.click(FIELD, Screens.row("\u00a77\u00a7mOff"));
        // Modified: italic with a star, until applied.
        assertTrue(Screens.shows("\u00a7oFlag *"));
        // Still false: the toggle is pending until apply.
        assertEquals(false, TestMod.value("flag"));
        apply();
        assertEquals(true, TestMod.value("flag"));
        assertEquals(false, TestMod.value("off"));
        assertTrue(Screens.shows("Flag") && !Screens.shows("Flag *"));
    }

    @Test
    void aSliderFollowsClickDragArrowKeysAndItsStep() {
        int y = Screens.row("Level");
        // The track runs 520..658: x 600 is 58% of 0..100, which snaps to the step of 5 at 60.
        Screens.click(600, y);
        assertTrue(Screens.shows("60"));
        Screens.press(600, y);
        Screens.drag(700, y);
        Screens.release(700, y);
        // Dragging past the track's end clamps the value at 100. Two left-arrow presses then step
        // it down by 5 each, to 90.
        assertTrue(Screens.shows("100"));
        Screens.key(GLFW.GLFW_KEY_LEFT);
        Screens.key(GLFW.GLFW_KEY_LEFT);
        apply();
        assertEquals(90, TestMod.value("level"));
        // A press on the label changes nothing.
        Screens.click(200, y);
        assertEquals(90, TestMod.value("level"));
        assertTrue(Screens.shows("90"));
    }

    @Test
    void aCyclerStepsForwardAndWithShiftBack() {
        int y = Screens.row("Mode");
        Screens.click(FIELD, y);
        assertTrue(Screens.shows("CENTER"));
        // One click steps LEFT forward to CENTER. With shift held, two clicks step back twice,
        // CENTER to LEFT and then round to RIGHT.
        Screen.shiftDown = true;
        Screens.click(FIELD, y);
        Screens.click(FIELD, y);
        Screen.shiftDown = false;
        apply();
        assertEquals(Overlay.FPSAlign.RIGHT, TestMod.value("mode"));
    }

    @Test
    void aDropdownPicksAndClosesOnWheelOutsideEscapeAndAClickOutside() {
        int y = Screens.row("Drop");
        Screens.click(FIELD, y);
        // The marker string is drawn only while the dropdown is open.
        assertTrue(Screens.shows("\u25b2"));
        Screens.click("RIGHT");
        assertFalse(Screens.shows("\u25b2"));
        apply();
        assertEquals(Overlay.FPSAlign.RIGHT, TestMod.value("drop"));

        // The wheel over the list scrolls it and stays open; elsewhere it closes the list.
        Screens.click(FIELD, y);
        // A scroll just below the field, over the open list, is consumed and leaves the list open.
        // A scroll at 200,400 closes it.
        assertTrue(screen.m_6050_(FIELD, y + 20, -1));
        assertTrue(Screens.shows("\u25b2"));
        screen.m_6050_(200, 400, -1);
        assertFalse(Screens.shows("\u25b2"));

        Screens.click(FIELD, y);
        Screens.key(GLFW.GLFW_KEY_ESCAPE);
        assertFalse(Screens.shows("\u25b2"));
        // Escape closes only the dropdown, and the settings screen stays current.
        assertTrue(Screens.current() == screen);

        Screens.click(FIELD, y);
        // A click at 300,440, outside the list, closes it.
        Screens.click(300, 440);
        assertFalse(Screens.shows("\u25b2"));
    }

    @Test
    void aTextRowWritesEveryEdit() {
        // x 530 lies inside the text field. Typing two marks and then one backspace leaves hello
        // with one mark added.
        Screens.click(530, Screens.row("Text"));
        Screens.type("!!");
        Screens.key(GLFW.GLFW_KEY_BACKSPACE);
        apply();
        assertEquals("hello!", TestMod.value("text"));
    }

    @Test
    void anIdentifierListAddsValidIdsRefusesBadOnesAndRemoves() {
        Screens.click(FIELD, Screens.row("Ids"));
        assertTrue(Screens.shows("minecraft:stone"));
        Screens.click("chloride.settings.list.add");
        Screens.type("minecraft:dirt");
        Screens.key(GLFW.GLFW_KEY_ENTER);
        assertTrue(Screens.shows("minecraft:dirt"));

        Screens.click("chloride.settings.list.add");
        Screens.type("Bad Id!");
        // An invalid id is drawn in the error colour, and Enter does not take it into the list, so
        // it is still shown as typed.
        assertEquals(0xFFFF5555, Screens.find("Bad Id!").color());
        Screens.key(GLFW.GLFW_KEY_ENTER);
        assertTrue(Screens.shows("Bad Id!"));

        // The remove mark at the right end of the stone entry.
        Screens.click(700, Screens.find("minecraft:stone").y() + 2);
        assertFalse(Screens.shows("minecraft:stone"));
        apply();
        // Only dirt remains: stone was removed and the bad id never added.
        assertEquals(List.of(new ResourceLocation("minecraft", "dirt")), TestMod.value("ids"));
    }

    @Test
    void actionExternalButtonAndRadioChoices() {
        Screens.click("Run");
        assertEquals(1, TestMod.actions);
        // The open-external button hands the current screen to TestMod.
        Screens.click("sodium.options.open_external");
        assertEquals(List.of(screen), TestMod.HANDED);
        // The radio choice b is picked by clicking its row at the field.
        Screens.click(FIELD, Screens.row("b"));
        apply();
        assertEquals("b", TestMod.value("choice"));
    }

    @Test
    void theVanillaListEditsThroughTheGamesWidgets() {
        // Opening VANILLA replaces the CHLORIDE screen from setUp. Its mod button reaches the test
        // mod after two clicks.
        Screens.open(Style.VANILLA);
        Screens.click("embeddium");
        Screens.click("Chloride");
        // Widgets are found by their message text, name then value. The disabled Off button
        // ignores its click.
        Screens.click("Flag: options.off");
        Screens.click("Off: options.off");
        Screens.click("Mode: LEFT");
        Screens.click("Choice: a");
        // The slider spans 434..562 with an 8-wide knob: x 528 is 75%.
        Screens.click(528, Screens.find("Level: 50").y() + 2);
        Screens.click("hello");
        Screens.type("!");
        Screens.click("Act: Run");
        // Elsewhere is the external button, and its click is counted in HANDED.
        Screens.click("Elsewhere");
        Screens.click("Ids: ");
        Screens.click("chloride.settings.list.add");
        Screens.type("minecraft:dirt");
        Screens.key(GLFW.GLFW_KEY_ENTER);
        // Clicking the stone entry removes it, as the final list of ids shows.
        Screens.click("minecraft:stone");
        // This style applies through its own button key instead of Sodium's apply.
        Screens.click("chloride.settings.apply");

        assertEquals(true, TestMod.value("flag"));
        assertEquals(false, TestMod.value("off"));
        assertEquals(Overlay.FPSAlign.CENTER, TestMod.value("mode"));
        assertEquals("b", TestMod.value("choice"));
        assertEquals(75, TestMod.value("level"));
        assertEquals("hello!", TestMod.value("text"));
        assertEquals(1, TestMod.actions);
        assertEquals(1, TestMod.HANDED.size());
        assertEquals(List.of(new ResourceLocation("minecraft", "dirt")), TestMod.value("ids"));
    }
}
