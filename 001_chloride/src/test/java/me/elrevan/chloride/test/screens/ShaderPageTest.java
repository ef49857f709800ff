/*
 * These tests cover Chloride's shader page, reached from the "oculus" tab. The static listener
 * adds the shader addon's own page to each OptionGUIConstructionEvent, but only while installed is
 * true. setUp registers "iris" in StandInAgent.MODS and points Iris.shaderpacksDirectory at a
 * temporary folder holding a zip pack and a folder pack. It also moves the Util.clock value
 * forward. tearDown restores the clock, Util.OPENED, the packs folder and the Iris config, so
 * shaders and packs do not carry into other tests.
 */
package me.elrevan.chloride.test.screens;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.common.collect.ImmutableList;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Optional;

import me.elrevan.chloride.impl.SettingsScreens.Style;
import me.jellysquid.mods.sodium.client.gui.options.OptionPage;
import net.fabricmc.loader.impl.StandInAgent;
import net.irisshaders.iris.Iris;
import net.irisshaders.iris.api.v0.IrisApi;
import net.irisshaders.iris.gui.screen.ShaderPackScreen;

import net.minecraft.Util;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

import org.embeddedt.embeddium.api.OptionGUIConstructionEvent;
import org.embeddedt.embeddium.client.gui.options.OptionIdentifier;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The shader page that replaces the shader addon's own page while that addon is installed. */
class ShaderPageTest {
    /**
     * The listener is registered once, when the class loads, so this flag is what turns the page
     * on and off for each test.
     */
    private static boolean installed;
    /**
     * setUp adds 10 000 to this time before each test, so the first test reads 1 010 000.
     */
    private static long now = 1_000_000;

    static {
        // The shader addon adds its page to the rendering addon's screen, as it does in the game.
        OptionGUIConstructionEvent.BUS.addListener(event -> {
            if (installed) event.addPage(new OptionPage(OptionIdentifier.create("oculus", "shaders"), Component.m_237115_("options.iris.shaderPackSelection"), ImmutableList.of()));
        });
    }

    @TempDir Path packs;

    @BeforeEach
    void setUp() throws Exception {
        installed = true;
        StandInAgent.MODS.put("iris", "Iris");
        // Each test starts a fresh pack listing (the page keeps one for a second).
        now += 10_000;
        Util.clock = () -> now;
        Iris.shaderpacksDirectory = packs;
        // alpha.zip is a zip file and beta is a folder with a shaders subfolder; the page lists
        // both as packs.
        Files.writeString(packs.resolve("alpha.zip"), "zip");
        Files.createDirectories(packs.resolve("beta/shaders"));
    }

    @AfterEach
    void tearDown() {
        installed = false;
        StandInAgent.MODS.remove("iris");
        Util.clock = System::currentTimeMillis;
        Util.OPENED.clear();
        Iris.shaderpacksDirectory = Path.of("shaderpacks");
        Iris.getIrisConfig().setShaderPackName(null);
        // Shaders are turned off and applied so a pack loaded by one test does not stay loaded.
        IrisApi.getInstance().getConfig().setShadersEnabledAndApply(false);
        Screens.close();
    }

    private static Screen open() {
        var screen = Screens.open(Style.CHLORIDE);
        Screens.click("oculus");
        return screen;
    }

    private static void apply() {
        Screens.click("sodium.options.buttons.apply");
    }

    @Test
    void shadersTurnOnAndOffAndTheAddonsConfigIsSaved() {
        open();
        // The save count is taken before the toggle, so an Apply that saves the config must raise
        // it.
        int saves = Iris.getIrisConfig().saves;
        Screens.click(589, Screens.row("chloride.iris.enabled.title"));
        apply();
        assertTrue(Iris.getIrisConfig().areShadersEnabled());
        assertTrue(Iris.getIrisConfig().saves > saves);
        Screens.click(589, Screens.row("chloride.iris.enabled.title"));
        apply();
        assertFalse(Iris.getIrisConfig().areShadersEnabled());
    }

    @Test
    void thePacksFolderAndTheDownloadLinkAreOpenedByTheGame() {
        open();
        Screens.click("chloride.iris.folder");
        Screens.click("chloride.iris.download");
        // Util.OPENED records targets in click order: first the folder as its absolute file URI,
        // then the fixed download address.
        assertEquals(List.of(packs.toAbsolutePath().toUri().toString(), "https://www.curseforge.com/minecraft/search?class=shaders&page=1&pageSize=50&sortBy=popularity"), Util.OPENED);
    }

    @Test
    void thePackListPicksAPackAndThePackSettingsOpenWhileOneIsLoaded() throws Exception {
        open();
        // No pack is loaded: the pack settings button is off.
        Screens.click("sodium.options.open_external");
        // With no pack loaded, clicking the pack settings button leaves the current screen in
        // place.
        assertFalse(Screens.current() instanceof ShaderPackScreen);
        // Shaders are turned on and beta is picked; Apply then stores the name and loads the pack.
        Screens.click(589, Screens.row("chloride.iris.enabled.title"));
        Screens.click(589, Screens.row("beta"));
        apply();
        assertEquals(Optional.of("beta"), Iris.getIrisConfig().getShaderPackName());
        assertEquals(Optional.of("beta"), Iris.getCurrentPack());

        // The button is checked again when the page is built: in the next session it opens the
        // addon's pack screen on the pack's option menu.
        var screen = open();
        Screens.click("sodium.options.open_external");
        assertInstanceOf(ShaderPackScreen.class, Screens.current());
        assertTrue(Screens.shows("options.iris.shaderPackSettings"));
        // m_7379_ on the pack screen returns to the settings screen that opened it.
        Screens.current().m_7379_();
        assertEquals(screen, Screens.current());
    }

    @Test
    void aDroppedPackIsInstalledIntoThePacksFolder(@TempDir Path elsewhere) throws Exception {
        var screen = open();
        assertFalse(Screens.shows("gamma.zip"));
        Path pack = Files.writeString(elsewhere.resolve("gamma.zip"), "zip");
        Path notAPack = Files.writeString(elsewhere.resolve("notes.txt"), "text");
        // Of the two dropped paths, only gamma.zip is copied into the packs folder and notes.txt
        // is ignored. The list then shows gamma.zip without reopening the screen.
        screen.m_7400_(List.of(pack, notAPack));
        assertTrue(Files.exists(packs.resolve("gamma.zip")));
        assertFalse(Files.exists(packs.resolve("notes.txt")));
        assertTrue(Screens.shows("gamma.zip"));
    }
}
