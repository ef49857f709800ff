package me.elrevan.chloride.test.issue5;

import static org.junit.jupiter.api.Assertions.*;

import me.elrevan.chloride.ChlorideConfig;
import me.elrevan.chloride.test.TestGame;

import net.minecraft.class_3568;
import net.minecraft.class_761;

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
}
