// Stand-in for the game: the example start. Under the stand-in loader's agent it does the host's part:
// creates the game, calls the client entrypoints named in fabric.mod.json, fires client-started, draws one
// frame (the HUD callbacks) and prints what was drawn; then opens the video settings as the options menu
// does (the rendering addon's screen, which the plug-in may show in its chosen style) and prints that frame.
package net.minecraft.client.main;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientLifecycleEvents;
import net.fabricmc.loader.impl.StandInAgent;
import me.jellysquid.mods.sodium.client.gui.SodiumOptionsGUI;
import net.minecraft.class_332;
import net.minecraft.class_638;
import net.minecraft.class_746;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;

public class Main {
    public static void main(String[] args) throws Exception {
        Minecraft game = start();

        game.field_1687 = new class_638();
        class_746 player = new class_746();
        player.x = 12.5;
        player.y = 64;
        player.z = -30.25;
        player.yaw = 180;
        game.field_1724 = player;

        System.out.println("== HUD frame ==");
        game.method_1523(true);
        GuiGraphics.DRAWN.forEach(System.out::println);
        GuiGraphics.DRAWN.clear();

        game.m_91152_(new SodiumOptionsGUI(null));
        Screen screen = game.f_91080_;
        System.out.println("== Video settings: " + screen.getClass().getSimpleName() + " ==");
        screen.m_88315_(new class_332(game.m_91268_().m_85445_(), game.m_91268_().m_85446_()), -1, -1, 0.0F);
        GuiGraphics.DRAWN.forEach(System.out::println);
        GuiGraphics.DRAWN.clear();
    }

    /** Creates the game, calls the client entrypoints and fires client-started; once a run. */
    public static synchronized Minecraft start() throws Exception {
        if (Minecraft.m_91087_() != null) return Minecraft.m_91087_();
        Minecraft game = new Minecraft();
        for (String entrypoint : StandInAgent.entrypoints("client")) {
            ((ClientModInitializer) Class.forName(entrypoint).getConstructor().newInstance()).onInitializeClient();
        }
        ClientLifecycleEvents.CLIENT_STARTED.invoker().onClientStarted(game);
        return game;
    }
}
