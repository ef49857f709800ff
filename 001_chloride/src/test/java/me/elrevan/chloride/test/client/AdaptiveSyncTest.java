package me.elrevan.chloride.test.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;

import me.elrevan.chloride.ChlorideConfig;
import me.elrevan.chloride.forge.sodium.client.config.ConfigManager;
import me.elrevan.chloride.forge.sodium.client.config.structure.StatefulOption;
import me.elrevan.chloride.impl.AdaptiveSync;
import me.elrevan.chloride.impl.sodium.salty.SaltyOptions;
import me.elrevan.chloride.test.TestGame;
import me.jellysquid.mods.sodium.client.gui.SodiumOptionsGUI;

import net.minecraft.client.Minecraft;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Vsync off, on and adaptive as the game's option and window get them. */
class AdaptiveSyncTest {
    private final Minecraft game = TestGame.fresh();

    @AfterEach
    void restore() {
        game.f_91066_.m_231817_().m_231514_(true);
        game.m_91268_().m_85409_(true);
    }

    @Test
    void modeSetsOptionWindowAndFlag() {
        AdaptiveSync.mode(AdaptiveSync.Mode.ADAPTIVE);
        assertTrue(game.f_91066_.m_231817_().m_231551_());
        assertTrue(game.m_91268_().vsync);
        assertTrue(ChlorideConfig.fullscreen.adaptiveSync);
        assertEquals(AdaptiveSync.Mode.ADAPTIVE, AdaptiveSync.mode());

        AdaptiveSync.mode(AdaptiveSync.Mode.ON);
        assertTrue(game.m_91268_().vsync);
        assertFalse(ChlorideConfig.fullscreen.adaptiveSync);
        assertEquals(AdaptiveSync.Mode.ON, AdaptiveSync.mode());

        AdaptiveSync.mode(AdaptiveSync.Mode.OFF);
        assertFalse(game.f_91066_.m_231817_().m_231551_());
        assertFalse(game.m_91268_().vsync);
        assertEquals(AdaptiveSync.Mode.OFF, AdaptiveSync.mode());

        // vsync switched off in the game's own options reads as OFF even with the adaptive flag left on
        ChlorideConfig.fullscreen.adaptiveSync = true;
        assertEquals(AdaptiveSync.Mode.OFF, AdaptiveSync.mode());
    }

    /** Chosen in the settings, ADAPTIVE asks the probe where the game sets the window's vsync; with no GLFW initialised it answers no and vsync stays on. */
    @Test
    @SuppressWarnings("unchecked")
    void adaptiveChosenInTheSettingsAsksTheProbeAndKeepsVsyncOn() throws ReflectiveOperationException {
        Field probed = AdaptiveSync.class.getDeclaredField("supported");
        probed.setAccessible(true);
        probed.setInt(null, 0);
        AdaptiveSync.mode(AdaptiveSync.Mode.ON);
        assertEquals(0, probed.getInt(null));

        new SodiumOptionsGUI(null);
        for (var mod : ConfigManager.CONFIG.getModOptions()) for (var page : mod.pages()) for (var group : page.groups())
            for (var option : group.options()) if (SaltyOptions.id(option).toString().equals("chloride:vsyncMode"))
                ((StatefulOption<AdaptiveSync.Mode>) option).modifyValue(AdaptiveSync.Mode.ADAPTIVE);
        ConfigManager.CONFIG.applyAllOptions();

        assertEquals(-1, probed.getInt(null));
        assertTrue(game.m_91268_().vsync);
        assertEquals(AdaptiveSync.Mode.ADAPTIVE, AdaptiveSync.mode());
        probed.setInt(null, 0);
    }

    /** The probe's answer is kept: once known, supported() answers without asking GLFW again. */
    @Test
    void supportedAnswersFromTheFirstProbe() throws ReflectiveOperationException {
        Field probed = AdaptiveSync.class.getDeclaredField("supported");
        probed.setAccessible(true);
        try {
            probed.setInt(null, 1);
            assertTrue(AdaptiveSync.supported());
            probed.setInt(null, -1);
            assertFalse(AdaptiveSync.supported());
        } finally {
            probed.setInt(null, 0);
        }
    }
}
