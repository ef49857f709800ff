/*
 * Checks three detail switches by calling renderer and toast manager methods directly on fresh
 * game objects: the beacon beam's height against the top of the world, whether blocks moved by
 * pistons are drawn, and which toast kinds reach the queue.
 */
package me.elrevan.chloride.test.world;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import me.elrevan.chloride.ChlorideConfig;
import me.elrevan.chloride.test.TestGame;

import net.minecraft.class_2338;
import net.minecraft.class_2580;
import net.minecraft.class_366;
import net.minecraft.class_367;
import net.minecraft.class_368;
import net.minecraft.class_370;
import net.minecraft.class_372;
import net.minecraft.class_374;
import net.minecraft.class_638;
import net.minecraft.class_822;
import net.minecraft.class_835;

import org.junit.jupiter.api.Test;

class DetailsTest {
    /**
     * Builds a level with the given maxY and a beacon at beaconY, renders it once and returns the
     * beam height the renderer recorded.
     */
    private static int beam(int maxY, int beaconY) {
        class_638 level = new class_638();
        level.maxY = maxY;
        class_2580 beacon = new class_2580(new class_2338(0, beaconY, 0));
        beacon.method_31662(level);
        class_822 renderer = new class_822();
        renderer.method_3541(beacon, 1.0f, null, null, 0, 0);
        return renderer.beamHeight;
    }

    @Test
    void theBeaconBeamStopsAtTheTopOfTheWorldWhileLimited() {
        TestGame.fresh();
        // Unlimited the beam is 1024; limited it stops at the top, 320 - 64 = 256, and a beacon
        // above the top still gets 1.
        assertEquals(1024, beam(320, 64));
        ChlorideConfig.entities.details.beaconBeamLimit = true;
        assertEquals(256, beam(320, 64));
        assertEquals(1, beam(60, 64), "at least one block");
    }

    @Test
    void blocksMovedByPistonsAreNotDrawnWhileOff() {
        TestGame.fresh();
        class_835 renderer = new class_835();
        renderer.method_3576(null, null, null, null);
        ChlorideConfig.world.pistonPush = false;
        renderer.method_3576(null, null, null, null);
        // Only the first call, made while pistonPush was on, counts as drawn.
        assertEquals(1, renderer.drawn);
    }

    @Test
    void eachToastKindIsFilteredByItsSwitchAndAllByTheMainOne() {
        TestGame.fresh();
        // The last toast is an anonymous class_368 that no kind switch filters, so only the main
        // switch removes it.
        List<class_368> toasts = List.of(new class_367(), new class_366(), new class_370(), new class_372(), new class_368() {});
        var cfg = ChlorideConfig.ui.toasts;
        cfg.advancements = false;
        cfg.recipes = false;
        class_374 manager = new class_374();
        toasts.forEach(manager::method_1999);
        // With advancements and recipes off the first two toasts are dropped and the other three
        // queue in order.
        assertEquals(toasts.subList(2, 5), manager.queued);
        cfg.advancements = true;
        cfg.recipes = true;
        cfg.system = false;
        cfg.tutorial = false;
        manager.queued.clear();
        toasts.forEach(manager::method_1999);
        // With system and tutorial off the third and fourth are dropped instead.
        assertEquals(List.of(toasts.get(0), toasts.get(1), toasts.get(4)), manager.queued);
        cfg.enabled = false;
        manager.queued.clear();
        toasts.forEach(manager::method_1999);
        // With enabled off nothing queues, whatever the kind switches say.
        assertEquals(List.of(), manager.queued);
    }
}
