/*
 * Drives the overlay through whole game frames and checks the draws recorded in GuiGraphics.DRAWN.
 * Each test starts from a default config and a fake clock, with a world and a player at 1.5, 70,
 * -2 facing yaw 90. tearDown restores the real clock and removes both. Overlay's change times and
 * frame history are static and outlive each test, which is why the clock only moves forward.
 */
package me.elrevan.chloride.core;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.stream.Collectors;

import me.elrevan.chloride.ChlorideConfig;
import me.elrevan.chloride.impl.Overlay;
import me.elrevan.chloride.test.TestGame;

import net.minecraft.Util;
import net.minecraft.class_638;
import net.minecraft.class_746;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.GuiGraphics.Drawn;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class OverlayTest {
    private Minecraft game;
    /** The game clock, moving forward only, across tests. */
    private static long now = System.currentTimeMillis() + 100_000L;

    @BeforeEach
    void setUp() {
        game = TestGame.fresh();
        // The lambda reads the static now on every call, so advancing now moves the clock.
        Util.clock = () -> now;
        game.field_1687 = new class_638();
        class_746 player = new class_746();
        player.x = 1.5;
        player.y = 70;
        player.z = -2;
        player.yaw = 90;
        game.field_1724 = player;
    }

    @AfterEach
    void tearDown() {
        Util.clock = System::currentTimeMillis;
        game.field_1687 = null;
        game.field_1724 = null;
    }

    /** Draws frames at the given rate for a second, so the game publishes it (OverlayMixin feeds the average). */
    private void second(int fps) {
        for (int i = 0; i < fps; i++) {
            now += 1000 / fps;
            game.method_1523(true);
        }
    }

    private List<String> texts() {
        // Keeps only text draws, dropping rectangles whose text is null, and clears the log so
        // each call sees only what was drawn since the last one.
        List<String> out = GuiGraphics.DRAWN.stream().filter(d -> d.text() != null).map(Drawn::text).collect(Collectors.toList());
        GuiGraphics.DRAWN.clear();
        return out;
    }

    @Test
    void fpsInBothModesWithTheAverageFedByTheGame() {
        // Twelve published seconds overflow the ten-slot ring, so the 1 and the first 20 drop out:
        // nine 20s and one 50 give avg 230 / 10 = 23 and min 20.
        second(1);
        for (int i = 0; i < 10; i++) second(20);
        second(50);
        // Discards the text drawn while the history was filling.
        texts();
        ChlorideConfig.overlay.fps.mode = Overlay.FPS.SIMPLE;
        game.method_1523(true);
        assertEquals("50 FPS", texts().get(0));
        ChlorideConfig.overlay.fps.mode = Overlay.FPS.ADVANCED;
        game.method_1523(true);
        assertEquals("50 FPS  avg 23  min 20", texts().get(0));
    }

    @Test
    void systemDetailsShowGpuWithEngineAndMemory() {
        ChlorideConfig.overlay.fps.systemDetails = Overlay.FPSDetails.ALL;
        ChlorideConfig.overlay.fps.engine = true;
        ChlorideConfig.overlay.fps.totalMemory = true;
        // Formatted with %.0f, 42 shows as GPU 42%; the assertion expects the active engine's
        // title to be OpenGL.
        game.gpuReading = 42;
        second(1);
        texts();
        game.method_1523(true);
        List<String> lines = texts();
        assertTrue(lines.contains("GPU 42%  OpenGL"), lines.toString());
        // The numbers depend on the JVM heap, so only the shape of the line is checked.
        assertTrue(lines.stream().anyMatch(l -> l.matches("RAM \\d+ / \\d+ MB")), lines.toString());
    }

    @Test
    void coordinatesOnAndOffWithRotation() {
        ChlorideConfig.overlay.fps.mode = Overlay.FPS.OFF;
        ChlorideConfig.overlay.coords.mode = Overlay.CoordsMode.EXTENDED;
        ChlorideConfig.overlay.coords.rotationNewLine = true;
        game.method_1523(true);
        // One decimal per axis; yaw 90 gives West and 90.0, and the new player's pitch reads 0.0.
        // With rotationNewLine the rotation is its own line without leading spaces.
        assertEquals(List.of("X 1.5 ", "Y 70.0 ", "Z -2.0", "West (90.0 / 0.0)"), texts());
        ChlorideConfig.overlay.coords.mode = Overlay.CoordsMode.OFF;
        game.method_1523(true);
        // OFF yields no lines, so nothing is drawn at all.
        assertEquals(List.of(), texts());
    }

    @Test
    void alignmentMarginsTransparencyAndScale() {
        ChlorideConfig.overlay.coords.mode = Overlay.CoordsMode.OFF;
        ChlorideConfig.overlay.fps.mode = Overlay.FPS.SIMPLE;
        ChlorideConfig.overlay.fps.align = Overlay.FPSAlign.RIGHT;
        ChlorideConfig.overlay.fps.verticalAlign = Overlay.FPSVAlign.BOTTOM;
        ChlorideConfig.overlay.fps.margin = 4;
        ChlorideConfig.overlay.fps.verticalMargin = 6;
        ChlorideConfig.overlay.fps.transparency = 50;
        game.method_1523(true);
        Drawn text = GuiGraphics.DRAWN.get(0);
        // The test font is taken as six pixels per character, with a line height of 9 on an 854 by
        // 480 screen.
        int width = text.text().length() * 6;
        assertEquals(854 - width - 4, text.x());
        // BOTTOM places the line at 480 - 9 - 6 = 465.
        assertEquals(480 - 9 - 6, text.y());
        // Transparency 50 gives alpha round(127.5) = 128, which is 0x80.
        assertEquals(0x80, text.color() >>> 24);
        // The default contrast draws the shadow.
        assertTrue(text.shadow());

        GuiGraphics.DRAWN.clear();
        ChlorideConfig.overlay.scale = 200;
        ChlorideConfig.overlay.contrast = Overlay.Contrast.BACKGROUND;
        ChlorideConfig.overlay.fps.align = Overlay.FPSAlign.LEFT;
        ChlorideConfig.overlay.fps.verticalAlign = Overlay.FPSVAlign.TOP;
        game.method_1523(true);
        // BACKGROUND draws the rectangle before the text, so entry 0 has no text and the text is
        // entry 1.
        Drawn background = GuiGraphics.DRAWN.get(0);
        assertNull(background.text());
        text = GuiGraphics.DRAWN.get(1);
        // The layout puts the text at margin 4 in scaled units, and the pose scale of 2 records it
        // at 8.
        assertEquals(8, text.x(), "the margin doubles with the scale");
        assertFalse(text.shadow());
    }

    @Test
    void biomeAndRunningLinesLightUpWhenTheyChange() {
        ChlorideConfig.overlay.fps.mode = Overlay.FPS.OFF;
        ChlorideConfig.overlay.coords.mode = Overlay.CoordsMode.OFF;
        ChlorideConfig.overlay.biome.enabled = true;
        ChlorideConfig.overlay.running.enabled = true;
        // The first frame records the biome and the walking state without stamping a change.
        game.method_1523(true);
        // The biome has not changed since the first frame and ten seconds exceed LIGHT_MILLIS, so
        // it keeps its configured transparency.
        now += 10_000;
        game.field_1724.sprinting = true;
        game.method_1523(true);
        List<Drawn> drawn = List.copyOf(GuiGraphics.DRAWN);
        // DRAWN was not cleared, so indices 0 and 1 belong to the first frame and 2 and 3 to the
        // second.
        assertEquals("Plains", drawn.get(2).text());
        // 0x40 is 64, which alpha gives for transparency 75: round(255 * 25 / 100.0).
        assertEquals(0x40, drawn.get(2).color() >>> 24);
        // The RGB is the biome's method_8711 value, so colorByBiome is on by default.
        assertEquals(0x77AB2F, drawn.get(2).color() & 0xFFFFFF);
        assertEquals("Running", drawn.get(3).text());
        // Sprinting flipped the running state on this frame, so the line is fully opaque.
        assertEquals(0xFF, drawn.get(3).color() >>> 24);
    }
}
