/*
 * Checks what a game start registers and how the config file round-trips. It covers values written
 * then loaded by a new Minecraft, and defaults kept for missing groups, missing values and unknown
 * enum names. Every test that writes the file deletes it in finally and resets the config, so a
 * failed assertion leaves no file behind for later tests.
 */
package me.elrevan.chloride.core;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.util.List;

import me.elrevan.chloride.ChlorideConfig;
import me.elrevan.chloride.impl.Overlay;
import me.elrevan.chloride.impl.SettingsScreens;
import me.elrevan.chloride.impl.Zoom;
import me.elrevan.chloride.test.TestGame;
import me.jellysquid.mods.sodium.client.gui.SodiumOptionsGUI;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientLifecycleEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_2960;
import net.minecraft.class_638;
import net.minecraft.class_746;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;

import org.junit.jupiter.api.Test;

class StartTest {
    @Test
    void startRegistersTheKeyTheHudAndTheStartListener() {
        TestGame.fresh();
        assertTrue(KeyBindingHelper.REGISTERED.contains(Zoom.KEY));
        // Exactly one listener each, although fresh runs before every test, since the game starts
        // only once per JVM.
        assertEquals(1, HudRenderCallback.EVENT.listeners().size());
        assertEquals(1, ClientLifecycleEvents.CLIENT_STARTED.listeners().size());
    }

    @Test
    void aWrittenConfigIsReadBackByTheNextStart() throws Exception {
        TestGame.fresh();
        ChlorideConfig.overlay.scale = 150;
        ChlorideConfig.overlay.fps.mode = Overlay.FPS.SIMPLE;
        ChlorideConfig.ui.settingsScreen = SettingsScreens.Style.POPULI;
        // fresh puts a new ArrayList in each List field, so add works here.
        ChlorideConfig.lockedOptions.add("chloride:fastSneak");
        ChlorideConfig.particles.disabled = List.of(class_2960.method_60656("rain"));
        ChlorideConfig.write();
        try {
            TestGame.fresh();
            // fresh resets only the fields in memory; the file still holds 150, and the next
            // construction loads it.
            assertEquals(100, ChlorideConfig.overlay.scale);
            // A new game: its constructor loads the config through the plug-in's early hook.
            new Minecraft();
            assertEquals(150, ChlorideConfig.overlay.scale);
            assertEquals(Overlay.FPS.SIMPLE, ChlorideConfig.overlay.fps.mode);
            assertEquals(SettingsScreens.Style.POPULI, ChlorideConfig.ui.settingsScreen);
            assertEquals("chloride:fastSneak", ChlorideConfig.lockedOptions.get(0));
            assertEquals(List.of(class_2960.method_60656("rain")), ChlorideConfig.particles.disabled);
            // What the file lacks keeps its default.
            assertEquals(12, ChlorideConfig.overlay.fps.margin);
        } finally {
            // Deleted so that later tests start without a config file.
            Files.delete(ChlorideConfig.file());
            TestGame.fresh();
        }
    }

    @Test
    void aFileMissingAGroupOrValueKeepsTheDefaults() throws Exception {
        TestGame.fresh();
        Files.createDirectories(ChlorideConfig.file().getParent());
        // The zoom group is present but empty, and fps holds nothing but margin.
        Files.writeString(ChlorideConfig.file(), "{\"zoom\": {}, \"overlay\": {\"fps\": {\"margin\": 3}}}");
        try {
            new Minecraft();
            // An empty group keeps its defaults, here enabled = false.
            assertFalse(ChlorideConfig.zoom.enabled);
            assertEquals(3, ChlorideConfig.overlay.fps.margin);
            // Values absent from the fps group keep LEFT and ADVANCED.
            assertEquals(Overlay.FPSAlign.LEFT, ChlorideConfig.overlay.fps.align);
            assertEquals(Overlay.FPS.ADVANCED, ChlorideConfig.overlay.fps.mode);
        } finally {
            Files.delete(ChlorideConfig.file());
            TestGame.fresh();
        }
    }

    @Test
    void aChoiceTheGameDoesNotKnowKeepsItsDefault() throws Exception {
        TestGame.fresh();
        Files.createDirectories(ChlorideConfig.file().getParent());
        // FANCY and FULL match no constant of their enums.
        Files.writeString(ChlorideConfig.file(), "{\"ui\": {\"settingsScreen\": \"FANCY\"}, \"overlay\": {\"coords\": {\"mode\": \"FULL\", \"margin\": 5}}}");
        try {
            Minecraft game = new Minecraft();
            // The unknown names fall back to SODIUM and SIMPLE, while the known margin in the same
            // group is still read.
            assertEquals(SettingsScreens.Style.SODIUM, ChlorideConfig.ui.settingsScreen);
            assertEquals(Overlay.CoordsMode.SIMPLE, ChlorideConfig.overlay.coords.mode);
            assertEquals(5, ChlorideConfig.overlay.coords.margin);

            game.field_1687 = new class_638();
            game.field_1724 = new class_746();
            game.method_1523(true);
            // A player at the origin yields an X 0.0 part, so the fallback coordinate mode is in
            // effect.
            assertTrue(GuiGraphics.DRAWN.stream().anyMatch(d -> "X 0.0 ".equals(d.text())));
            game.m_91152_(new SodiumOptionsGUI(null));
            // The screen handed to m_91152_ is the one found in f_91080_.
            assertInstanceOf(SodiumOptionsGUI.class, game.f_91080_);
        } finally {
            Files.delete(ChlorideConfig.file());
            Minecraft game = TestGame.fresh();
            // Clears the screen, world and player so later tests start with none.
            game.m_91152_(null);
            game.field_1687 = null;
            game.field_1724 = null;
        }
    }
}
