// Stand-in for the game: the client under its plain name. One object with class_310.
package net.minecraft.client;

import java.util.concurrent.CompletableFuture;

import com.mojang.blaze3d.platform.Window;

import net.minecraft.class_310;
import net.minecraft.class_638;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.components.DebugScreenOverlay;
import net.minecraft.client.gui.components.debug.DebugScreenEntryList;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.client.gui.overlay.ForgeGui;

public class Minecraft extends class_310 {
    public final Font f_91062_ = field_1772;
    public final Options f_91066_ = field_1690;
    public final LevelRenderer f_91060_ = new LevelRenderer();
    /** The mipmap level last set, and how often the resources were reloaded; a test reads them. */
    public int mipLevels = 4, resourceReloads;

    /** getInstance */
    public static Minecraft m_91087_() { return (Minecraft) method_1551(); }

    /** getWindow */
    public Window m_91268_() { return method_22683(); }

    /** The open screen (screen). */
    public Screen f_91080_;
    /** The world; null on the title screen (level). */
    public class_638 f_91073_;
    private final SoundManager soundManager = new SoundManager();

    /** setScreen: the new screen is laid out at the window's GUI size. */
    public void m_91152_(Screen screen) {
        // The old screen gets no close call here, unlike the game.
        this.f_91080_ = this.screen = screen;
        if (screen != null) screen.m_6575_(this, m_91268_().m_85445_(), m_91268_().m_85446_());
    }

    /** setScreen, under the name the addon's screen calls it by. */
    public void setScreen(Screen screen) { m_91152_(screen); }

    /** getSoundManager */
    public SoundManager m_91106_() { return soundManager; }

    /** updateMaxMipLevel */
    public void m_91312_(int levels) { this.mipLevels = levels; }

    /** reloadResourcePacks */
    public CompletableFuture<Void> m_91088_() {
        // Reloads nothing and returns a finished future; the game's completes only after the
        // reload.
        resourceReloads++;
        return CompletableFuture.completedFuture(null);
    }

    /** options and screen under their plain names (one object each with f_91066_ and f_91080_). */
    public final Options options = f_91066_;
    public Screen screen;
    /** The debug entries switched on; none while the debug screen is closed. */
    public final DebugScreenEntryList debugEntries = new DebugScreenEntryList();
    /** Forge's HUD; its debug overlay is the game's. */
    public final ForgeGui gui = new ForgeGui(this);
    private final DebugScreenOverlay debugOverlay = gui.getDebugOverlay();
    private final BlockRenderDispatcher blockRenderer = new BlockRenderDispatcher();
    /** The entity the camera follows; a run or a test sets it. */
    public Entity cameraEntity = new Entity();
    /** Whether the last frame's profile was kept for the profiler's pie chart. */
    public boolean profilePie;

    /**
     * Always true, unlike the game, where it is false until loading ends.
     */
    public boolean isGameLoadFinished() { return true; }

    public Entity getCameraEntity() { return cameraEntity; }

    public DebugScreenOverlay getDebugOverlay() { return debugOverlay; }

    /** getBlockRenderer */
    public BlockRenderDispatcher m_91289_() { return blockRenderer; }

    /** One pass of the game loop: the frame's profile feeds the pie chart while the chart shows. */
    public void run() { this.profilePie = this.debugOverlay.showProfilerChart(); }
}
