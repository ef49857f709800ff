/*
 * Opens ParticleListScreen over a blank parent and drives it through the Screens helper. The list
 * shows every registered particle type with its providing mod, and the search field filters by id
 * or by mod name. A locked particle's toggle ignores clicks, while another's disables the particle
 * at once. The config file is written only when a change was made, and only on close. The static
 * block registers one extra type under a mod id that the test names and tearDown removes.
 */
package me.elrevan.chloride.test.screens;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.util.List;

import me.elrevan.chloride.ChlorideConfig;
import me.elrevan.chloride.impl.Particles;
import me.elrevan.chloride.impl.sodium.ParticleListScreen;
import me.elrevan.chloride.test.TestGame;
import net.fabricmc.loader.impl.StandInAgent;

import net.minecraft.class_2378;
import net.minecraft.class_2398;
import net.minecraft.class_2400;
import net.minecraft.class_2960;
import net.minecraft.class_437;
import net.minecraft.class_7923;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** The particle browser (a screen of the game's other naming): listing, search, toggles, the write on close. */
class ParticleListTest {
    static {
        // The game's own types (rain, firework) and one a mod adds.
        class_2378.method_10230(class_7923.field_41180, new class_2960("sparkle", "glitter"), class_2398.field_11242 != null ? new class_2400() : null);
    }

    @AfterEach
    void tearDown() {
        // Removes the mod name the test adds, so other tests see no Sparkle mod.
        StandInAgent.MODS.remove("sparkle");
        Screens.close();
    }

    @Test
    void searchesTogglesAndWritesTheConfigOnceOnClose() throws Exception {
        Minecraft game = TestGame.fresh();
        StandInAgent.MODS.put("sparkle", "Sparkle Mod");
        // Locks firework by its particle option id, so its toggle must refuse clicks.
        ChlorideConfig.lockedOptions = List.of("chloride:particle/minecraft/firework");
        class_437 parent = new class_437((net.minecraft.class_2561) null) {};
        // The test starts with no config file, so a file that exists later can only come from this
        // screen.
        Files.deleteIfExists(ChlorideConfig.file());

        // Opened and closed without a change: nothing is written.
        game.m_91152_(new ParticleListScreen(parent));
        assertTrue(Screens.shows("minecraft:firework") && Screens.shows("minecraft:rain") && Screens.shows("Sparkle Mod"));
        Screens.click("gui.done");
        assertSame(parent, game.f_91080_);
        // Done without changes returns to the parent and writes nothing.
        assertFalse(Files.exists(ChlorideConfig.file()));

        game.m_91152_(new ParticleListScreen(parent));
        // Search by id, then by the providing mod's name (any case).
        Screens.click((854 - 200) / 2 + 5, 30);
        Screens.type("rai");
        assertEquals(List.of("minecraft:rain"), ids());
        // Three backspaces empty rai and seven empty SPARKLE, which restores the full list in id
        // order.
        for (int i = 0; i < 3; i++) Screens.key(org.lwjgl.glfw.GLFW.GLFW_KEY_BACKSPACE);
        Screens.type("SPARKLE");
        assertEquals(List.of("sparkle:glitter"), ids());
        for (int i = 0; i < 7; i++) Screens.key(org.lwjgl.glfw.GLFW.GLFW_KEY_BACKSPACE);
        assertEquals(List.of("minecraft:firework", "minecraft:rain", "sparkle:glitter"), ids());

        // A locked particle's toggle refuses the click; another's turns the particle off.
        clickToggle("minecraft:firework");
        clickToggle("minecraft:rain");
        assertFalse(Particles.disabled(class_2960.method_60656("firework")));
        assertTrue(Particles.disabled(class_2960.method_60656("rain")));
        // Toggling changes the disabled set at once, but the file stays untouched until the screen
        // closes.
        assertFalse(Files.exists(ChlorideConfig.file()));
        Screens.key(org.lwjgl.glfw.GLFW.GLFW_KEY_ESCAPE);
        assertSame(parent, game.f_91080_);
        // Escape closes like Done, and this time the file is written with rain in it.
        assertTrue(Files.readString(ChlorideConfig.file()).contains("minecraft:rain"));
    }

    private static List<String> ids() {
        // Ids are the texts with a colon and no space, which leaves out mod names and labels.
        return Screens.texts().stream().filter(t -> t.contains(":") && !t.contains(" ")).toList();
    }

    /** Clicks the toggle at the right end of the row naming {@code id}. */
    private static void clickToggle(String id) {
        GuiGraphics.Drawn row = Screens.find(id);
        // Rows are 320 wide from 2 left of the id; the 44-wide toggle ends 4 before the row's end.
        Screens.click(row.x() - 2 + 320 - 4 - 22, row.y() + 2);
    }
}
