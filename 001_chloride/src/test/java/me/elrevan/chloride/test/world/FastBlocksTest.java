/*
 * Checks the chest and bed switches in ChlorideConfig.fastBlocks across chests, ender chests and
 * beds. The tests look at each block's render type, its ticker, its block-entity renderer and its
 * face culling, and also at the events FastBlocks posts when a switch changes. Each test starts
 * from TestGame.fresh() and then writes the config fields directly. A block built before a switch
 * flips still follows the new value, so the switches are read on every call. The
 * "enhancedblockentities" entry in StandInAgent.MODS holds the chest changes back, and reset
 * removes it after every test.
 */
package me.elrevan.chloride.test.world;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import me.elrevan.chloride.ChlorideConfig;
import me.elrevan.chloride.api.events.FastModelSettingsUpdate;
import me.elrevan.chloride.impl.FastBlocks;
import me.elrevan.chloride.test.TestGame;

import net.fabricmc.loader.impl.StandInAgent;
import net.minecraft.class_1937;
import net.minecraft.class_2244;
import net.minecraft.class_2248;
import net.minecraft.class_2281;
import net.minecraft.class_2336;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2464;
import net.minecraft.class_2586;
import net.minecraft.class_2587;
import net.minecraft.class_2595;
import net.minecraft.class_2611;
import net.minecraft.class_2646;
import net.minecraft.class_4970;
import net.minecraft.class_824;
import net.minecraftforge.common.MinecraftForge;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class FastBlocksTest {
    /**
     * One settings object is shared by every block constructor here, and no test changes it.
     */
    private static final class_4970.class_2251 PROPS = class_4970.class_2251.method_9637();
    private static final class_2338 POS = new class_2338(0, 64, 0);

    @AfterEach
    void reset() {
        // Only the third test adds this entry. Removing it after each test keeps the chest switch
        // working in any test that JUnit runs later.
        StandInAgent.MODS.remove("enhancedblockentities");
    }

    @Test
    void chestsAndBedsTurnIntoPlainModelsWhileTheirSwitchIsOn() {
        TestGame.fresh();
        class_2281 chest = new class_2281(PROPS);
        class_2244 bed = new class_2244(PROPS);
        class_824 dispatcher = new class_824();
        class_2595 chestEntity = new class_2595(POS);
        // This is the baseline with both switches off: the chest keeps field_11456, has a ticker,
        // and the dispatcher finds a renderer for its entity.
        assertEquals(class_2464.field_11456, chest.method_9604(chest.method_9564()));
        assertNotNull(chest.method_31645(null, chest.method_9564(), null));
        assertNotNull(dispatcher.method_3550(chestEntity));

        ChlorideConfig.fastBlocks.chests = true;
        ChlorideConfig.fastBlocks.beds = true;
        // The ender chest is built after the switches flip, while chest was built before. Both
        // must report field_11458 below.
        class_2336 enderChest = new class_2336(PROPS);
        assertEquals(class_2464.field_11458, chest.method_9604(chest.method_9564()));
        assertEquals(class_2464.field_11458, enderChest.method_9604(enderChest.method_9564()));
        assertEquals(class_2464.field_11458, bed.method_9604(bed.method_9564()));
        assertNull(chest.method_31645(null, chest.method_9564(), null), "the chest ticker is gone");
        assertNull(enderChest.method_31645(null, enderChest.method_9564(), null));
        // Four block-entity kinds (class_2595, class_2646, class_2611 and class_2587) all lose
        // their renderer. The simple class name is the failure message, so a failure shows which
        // kind kept one.
        for (class_2586 entity : List.of(chestEntity, new class_2646(POS), new class_2611(POS), new class_2587(POS)))
            assertNull(dispatcher.method_3550(entity), entity.getClass().getSimpleName());
        // Only the exact chest classes lose their renderer.
        assertNotNull(dispatcher.method_3550(new class_2595(POS) {}));
    }

    @Test
    void bedFacesAgainstBedsAreCulledOnlyWhileBedsAreOn() {
        TestGame.fresh();
        class_2244 bed = new class_2244(PROPS);
        class_2248 stone = new class_2248(PROPS);
        // With the bed switch off, a bed's north face is not hidden by another bed.
        assertFalse(bed.method_9564().method_26187(bed.method_9564(), class_2350.field_11043));
        ChlorideConfig.fastBlocks.beds = true;
        // With beds on, a face is hidden by any bed state, even one from a newly built bed, but
        // not by stone.
        assertTrue(bed.method_9564().method_26187(new class_2244(PROPS).method_9564(), class_2350.field_11043));
        assertFalse(bed.method_9564().method_26187(stone.method_9564(), class_2350.field_11043));
        // Beds have no ticker switch of their own, and the chest switch leaves them alone.
        ChlorideConfig.fastBlocks.beds = false;
        ChlorideConfig.fastBlocks.chests = true;
        assertEquals(class_2464.field_11456, bed.method_9604(bed.method_9564()));
        assertNotNull(new class_824().method_3550(new class_2587(POS)));
    }

    @Test
    void chestsKeepTheirRendererWhileAModThatDrawsThemAsModelsIsInstalled() {
        TestGame.fresh();
        ChlorideConfig.fastBlocks.chests = true;
        // The mod entry is put in after chests is set to true, and the chest still keeps
        // field_11456, its ticker and its renderer. So the check happens when each call is made,
        // not when the switch is set.
        StandInAgent.MODS.put("enhancedblockentities", "Enhanced Block Entities");
        class_2281 chest = new class_2281(PROPS);
        assertEquals(class_2464.field_11456, chest.method_9604(chest.method_9564()));
        // The cast on null only picks the parameter type; it is the same ticker query as in the
        // first test.
        assertNotNull(chest.method_31645((class_1937) null, chest.method_9564(), null));
        assertNotNull(new class_824().method_3550(new class_2595(POS)));
    }

    @Test
    void aChangeOfEitherSwitchIsReportedThroughThePlatformOnce() {
        TestGame.fresh();
        List<String> posted = new ArrayList<>();
        // The listener takes every FastModelSettingsUpdate, so the simple class name tells the
        // chest and bed events apart.
        MinecraftForge.EVENT_BUS.addListener(FastModelSettingsUpdate.class, e -> posted.add(e.getClass().getSimpleName()));
        FastBlocks.chests(true);
        // Setting the same value again posts nothing. Traced: chests(true) gives ChestEvent, the
        // repeat gives nothing, beds(true) gives BedEvent, and beds(false) gives another BedEvent.
        FastBlocks.chests(true);
        FastBlocks.beds(true);
        FastBlocks.beds(false);
        assertTrue(ChlorideConfig.fastBlocks.chests);
        assertFalse(ChlorideConfig.fastBlocks.beds);
        assertEquals(List.of("ChestEvent", "BedEvent", "BedEvent"), posted);
    }
}
