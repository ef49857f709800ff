/*
 * Drives the debug overlay with a test clock and a camera entity whose hit result the test sets.
 * With ui.debug.steady off, every frame shows the current targeted block. With it on, the line
 * keeps its old value until enough milliseconds on the test clock have passed. With ui.profilerPie
 * on, game.run sets profilePie, and the overlay draws only the pie rectangle while the debug
 * screen is closed, subject to the hidden-GUI and open-screen rules. Each helper clears
 * GuiGraphics.DRAWN before rendering and copies it afterwards.
 */
package me.elrevan.chloride.test.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import me.elrevan.chloride.ChlorideConfig;
import me.elrevan.chloride.test.TestGame;

import net.minecraft.Util;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.DebugScreenOverlay;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.HitResult;
import net.minecraftforge.client.gui.overlay.ForgeGui;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The steady debug screen (refreshed every ui.debug.interval ticks) and the profiler pie outside it. */
class DebugScreenTest {
    /**
     * The single dark rectangle the pie draws in an 854 by 480 frame. Captured draws are compared
     * with it by equals.
     */
    private static final GuiGraphics.Drawn PIE = new GuiGraphics.Drawn(null, 744, 365, 849, 470, 0xC0000000, false);
    private final Entity eye = new Entity();
    private Minecraft game;
    /**
     * Time in milliseconds for Util.clock. setUp points the clock here, so a test moves time
     * forward by adding to now.
     */
    private long now = 50_000;

    @BeforeEach
    void setUp() {
        game = TestGame.fresh();
        game.cameraEntity = eye;
        Util.clock = () -> now;
    }

    @AfterEach
    void tearDown() {
        // Restores the real clock, empties the enabled debug entries, gives the camera a new
        // entity, shows the GUI again and calls m_91152_ with null, so the next test starts from
        // defaults.
        Util.clock = System::currentTimeMillis;
        game.debugEntries.getCurrentlyEnabled().clear();
        game.cameraEntity = new Entity();
        game.options.hideGui = false;
        game.m_91152_(null);
    }

    private static List<GuiGraphics.Drawn> draw(DebugScreenOverlay overlay) {
        GuiGraphics.DRAWN.clear();
        // The Forge overlay gets its update() call before rendering, and a plain overlay is
        // rendered as it is.
        if (overlay instanceof ForgeGui.ForgeDebugScreenOverlay forge) forge.update();
        overlay.render(new GuiGraphics(854, 480));
        return List.copyOf(GuiGraphics.DRAWN);
    }

    /** The targeted block line of one frame of the game. */
    private String target() {
        GuiGraphics.DRAWN.clear();
        game.method_1523(true);
        // Takes the first drawn text that begins with Targeted Block. orElseThrow fails the test
        // if the frame drew no such line.
        return GuiGraphics.DRAWN.stream().map(GuiGraphics.Drawn::text).filter(t -> t != null && t.startsWith("Targeted Block")).findFirst().orElseThrow();
    }

    @Test
    void steadyDebugRefreshesEveryInterval() {
        // Enabling one debug entry opens the debug screen, so the frame draws its lines, the
        // targeted block among them.
        game.debugEntries.getCurrentlyEnabled().add(new ResourceLocation("minecraft", "fps"));
        eye.block = new HitResult("stone");
        assertEquals("Targeted Block: stone", target());
        eye.block = new HitResult("dirt");
        assertEquals("Targeted Block: dirt", target());

        ChlorideConfig.ui.debug.steady = true;
        // Turning steady on still shows dirt, the last block seen before the switch.
        assertEquals("Targeted Block: dirt", target());
        eye.block = new HitResult("sand");
        now += 100;
        // Only 100 ms have passed, short of a full interval, so the old block stays. Another 900
        // ms, 1000 in all, passes the interval and sand appears.
        assertEquals("Targeted Block: dirt", target());
        now += 900;
        assertEquals("Targeted Block: sand", target());
    }

    @Test
    void profilerPieShowsOutsideTheDebugScreen() {
        DebugScreenOverlay overlay = game.getDebugOverlay();
        game.run();
        assertFalse(game.profilePie);
        // With the option off, run leaves profilePie false, and the overlay with the debug screen
        // closed draws nothing at all.
        assertEquals(List.of(), draw(overlay));

        ChlorideConfig.ui.profilerPie = true;
        game.run();
        assertTrue(game.profilePie);
        assertEquals(List.of(PIE), draw(overlay));

        // GUI hidden: only while a screen is open
        game.options.hideGui = true;
        // With the GUI hidden and no screen open, the pie is not drawn. Opening a screen brings it
        // back.
        assertEquals(List.of(), draw(overlay));
        game.m_91152_(new Screen(Component.m_237113_("pause")) {});
        assertEquals(List.of(PIE), draw(overlay));

        // the debug screen itself is open: its own lines, no extra chart
        game.debugEntries.getCurrentlyEnabled().add(new ResourceLocation("minecraft", "fps"));
        // contains rather than equals, because the debug screen draws many other elements besides.
        assertFalse(draw(overlay).contains(PIE));
    }
}
