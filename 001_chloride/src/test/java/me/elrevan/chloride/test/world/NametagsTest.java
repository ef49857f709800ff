/*
 * Checks the name-tag switches in ChlorideConfig.entities.nametags against several renderers: the
 * players renderer, the item entity and item frame renderers, and a plain class_897. tagDrawn
 * clears the renderer's recorded tags, asks it to draw NAME once, and reports whether anything was
 * recorded, so each call stands on its own. any() casts a renderer to class_897<class_1297> so
 * that every renderer can go through the same helper.
 */
package me.elrevan.chloride.test.world;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;
import java.util.List;

import me.elrevan.chloride.ChlorideConfig;
import me.elrevan.chloride.test.TestGame;

import net.minecraft.class_10055;
import net.minecraft.class_11901;
import net.minecraft.class_1297;
import net.minecraft.class_2561;
import net.minecraft.class_1007;
import net.minecraft.class_897;
import net.minecraft.client.renderer.entity.ItemEntityRenderer;
import net.minecraft.client.renderer.entity.ItemFrameRenderer;

import org.junit.jupiter.api.Test;

class NametagsTest {
    private static final class_2561 NAME = class_2561.method_43470("Steve");

    private static boolean tagDrawn(class_897<class_1297> renderer) {
        renderer.nameTags.clear();
        renderer.method_3926(null, NAME, null, null, 0, 1.0f);
        return !renderer.nameTags.isEmpty();
    }

    @SuppressWarnings("unchecked")
    private static class_897<class_1297> any(class_897<?> renderer) {
        return (class_897<class_1297>) renderer;
    }

    @Test
    void playerNameTagsAndScoresHideWithThePlayersSwitch() {
        TestGame.fresh();
        class_1007 players = new class_1007();
        class_10055 state = new class_10055();
        class_2561 score = class_2561.method_43470("12");
        // A score line is set so the test can see whether the players renderer passes the score
        // on.
        state.scoreLine = new class_11901(score);
        players.method_62604(null, state, 1.0f);
        assertTrue(tagDrawn(any(players)));
        ChlorideConfig.entities.nametags.players = false;
        players.method_62604(null, state, 1.0f);
        assertFalse(tagDrawn(any(players)));
        // The scores list holds the score from the first pass and null from the second, so the
        // players switch drops the score line along with the tag.
        assertEquals(Arrays.asList(score, null), players.scores);
        // Turning the players switch off leaves a plain renderer's tag alone.
        assertTrue(tagDrawn(new class_897<>()), "other entities keep theirs");
    }

    @Test
    void itemTagsNeedBothTheItemsAndTheEntitiesSwitch() {
        TestGame.fresh();
        List<class_897<class_1297>> items = List.of(new ItemEntityRenderer(), any(new ItemFrameRenderer<>()));
        for (var renderer : items) assertTrue(tagDrawn(renderer));
        ChlorideConfig.entities.nametags.items = false;
        for (var renderer : items) assertFalse(tagDrawn(renderer));
        ChlorideConfig.entities.nametags.items = true;
        ChlorideConfig.entities.nametags.entities = false;
        // With items back on but entities off, item tags stay hidden, so both switches must be on.
        for (var renderer : items) assertFalse(tagDrawn(renderer));
        // The entities switch alone hides the tag of a plain renderer, which the players and items
        // switches did not touch.
        assertFalse(tagDrawn(new class_897<>()));
        assertFalse(tagDrawn(any(new class_1007())), "the entities switch hides players too");
    }
}
