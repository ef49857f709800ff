package me.elrevan.chloride.test.world;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import me.elrevan.chloride.ChlorideConfig;
import me.elrevan.chloride.test.TestGame;

import net.minecraft.class_3568;
import net.minecraft.class_761;
import net.minecraftforge.client.event.CustomizeGuiOverlayEvent;
import net.minecraftforge.common.MinecraftForge;

import org.junit.jupiter.api.Test;

class LightUpdatesTest {
    @Test
    void lightUpdatesStopWhileOffAndResumeWithThePendingOnes() {
        TestGame.fresh();
        class_3568 engine = new class_3568();
        class_761 renderer = new class_761(engine);
        engine.pending = 5;
        renderer.method_22710();
        assertEquals(5, renderer.lightUpdates);
        engine.pending = 3;
        ChlorideConfig.world.lightUpdates = false;
        renderer.method_22710();
        assertEquals(1, engine.runs);
        assertEquals(5, renderer.lightUpdates);
        ChlorideConfig.world.lightUpdates = true;
        renderer.method_22710();
        assertEquals(8, renderer.lightUpdates);
    }

    private static List<String> debugLeft() {
        List<String> left = new ArrayList<>(List.of("20 fps"));
        MinecraftForge.EVENT_BUS.post(new CustomizeGuiOverlayEvent.DebugText(left, new ArrayList<>()));
        return left;
    }

    @Test
    void theDebugScreenWarnsWhileLightUpdatesAreOffUnlessTheWarningIsOff() {
        TestGame.fresh();
        assertEquals(List.of("20 fps"), debugLeft());
        ChlorideConfig.world.lightUpdates = false;
        assertEquals(List.of("20 fps", "", "\u00a7cchloride.world.light_updates.warning"), debugLeft());
        ChlorideConfig.world.lightUpdatesWarning = false;
        assertEquals(List.of("20 fps"), debugLeft());
    }
}
