/*
 * Renders JEI and REI overlays into GuiGraphics.DRAWN and compares the drawn rectangles and hint
 * text with fixed expectations. With ui.hideJREMI on, the hint replaces the ingredient grid or
 * entry list while the search is empty. ui.hideJREMIHint also drops the hint, and a search brings
 * the list back. The tests run in @Order sequence because the last one makes hiding fail, and a
 * failure switches hiding off for the rest of the run. The grid and button stubs each draw one
 * rectangle, so their presence shows in the captured list.
 */
package me.elrevan.chloride.test.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import me.elrevan.chloride.ChlorideConfig;
import me.elrevan.chloride.test.LogCapture;
import me.elrevan.chloride.test.TestGame;

import me.shedaniel.math.Rectangle;
import me.shedaniel.rei.api.client.gui.widgets.Widget;
import me.shedaniel.rei.impl.client.REIRuntimeImpl;
import me.shedaniel.rei.impl.client.gui.ScreenOverlayImpl;
import me.shedaniel.rei.impl.client.gui.widget.entrylist.EntryListWidget;
import me.shedaniel.rei.impl.client.gui.widget.search.OverlaySearchField;
import mezz.jei.gui.input.GuiTextFieldFilter;
import mezz.jei.gui.overlay.IIngredientListOverlayContents;
import mezz.jei.gui.overlay.IngredientListOverlay;
import mezz.jei.gui.overlay.IngredientListOverlayController;

import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.GuiGraphics.Drawn;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/** JEI's and REI's ingredient lists hidden until something is searched (ui.hideJREMI), with the hint (ui.hideJREMIHint). */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class RecipeViewersTest {
    private static final Drawn JEI_FIELD = rect(100, 0, 180, 20, 0xFF000000);
    private static final Drawn JEI_GRID = rect(0, 30, 90, 400, 0xFF202020);
    /**
     * Hint entries carry the translation key as their text and true as the last flag. Plain
     * rectangles made by rect have null text and false.
     */
    private static final Drawn JEI_HINT = new Drawn("chloride.jei.message", 80, 240, 0, 0, 0xFFFFFFFF, true);
    private static final Drawn REI_LIST = rect(600, 20, 800, 420, 0xFF8B8B8B);
    private static final Drawn REI_BUTTON = rect(0, 0, 20, 20, 0xFF404040);
    private static final Drawn REI_HINT = new Drawn("chloride.jei.message", 640, 220, 0, 0, 0xFFFFFFFF, true);

    /**
     * Ingredient grid for the JEI overlay. It draws the JEI_GRID rectangle and always offers one
     * ingredient, so a hidden list shows up as an empty getVisibleIngredients.
     */
    private final IIngredientListOverlayContents grid = new IIngredientListOverlayContents() {
        public void draw(class_310 minecraft, class_332 graphics, int mouseX, int mouseY, float partialTicks) {
            graphics.method_25294(0, 30, 90, 400, 0xFF202020);
        }

        public List<Object> getVisibleIngredients() { return List.of("stone"); }
    };
    private final Widget button = new Widget() {
        public void method_25394(class_332 graphics, int mouseX, int mouseY, float delta) {
            graphics.method_25294(0, 0, 20, 20, 0xFF404040);
        }
    };
    /**
     * REI overlay made of the button and an entry list at 600,20 sized 200 by 400. The entry list
     * draws as REI_LIST, from 600,20 to 800,420.
     */
    private final ScreenOverlayImpl rei = new ScreenOverlayImpl(List.of(button, new EntryListWidget(new Rectangle(600, 20, 200, 400))));

    @BeforeEach
    void setUp() {
        TestGame.fresh();
        // Each test gets a new search field, because the failure test sets
        // REIRuntimeImpl.searchField to null and REI's check reads the field from there.
        REIRuntimeImpl.searchField = new OverlaySearchField();
    }

    private static Drawn rect(int x1, int y1, int x2, int y2, int color) {
        return new Drawn(null, x1, y1, x2, y2, color, false);
    }

    /**
     * Both render helpers clear the shared capture list first, so each returns the draws of its
     * one frame only.
     */
    private static List<Drawn> jei(IngredientListOverlay overlay) {
        GuiGraphics.DRAWN.clear();
        overlay.drawScreen(class_310.method_1551(), new class_332(854, 480), 0, 0, 0);
        return List.copyOf(GuiGraphics.DRAWN);
    }

    private List<Drawn> rei() {
        GuiGraphics.DRAWN.clear();
        rei.method_25394(new class_332(854, 480), 0, 0, 0);
        return List.copyOf(GuiGraphics.DRAWN);
    }

    @Test
    @Order(1)
    void jeiListHiddenUntilSearched() {
        GuiTextFieldFilter search = new GuiTextFieldFilter(100, 80);
        IngredientListOverlay overlay = new IngredientListOverlay(search, grid);
        assertEquals(List.of(JEI_FIELD, JEI_GRID), jei(overlay));

        ChlorideConfig.ui.hideJREMI = true;
        // Two spaces count as blank for JEI, so the hint takes the grid's place and is drawn
        // before the field.
        search.method_1852("  ");
        assertEquals(List.of(JEI_HINT, JEI_FIELD), jei(overlay));
        // Hiding also empties the overlay's visible ingredients, not just its drawing.
        assertEquals(List.of(), overlay.getVisibleIngredients());
        ChlorideConfig.ui.hideJREMIHint = true;
        assertEquals(List.of(JEI_FIELD), jei(overlay));

        // Any real text, here st, counts as a search, and both the grid and its ingredient come
        // back.
        search.method_1852("st");
        assertEquals(List.of(JEI_FIELD, JEI_GRID), jei(overlay));
        assertEquals(List.of("stone"), overlay.getVisibleIngredients());
    }

    @Test
    @Order(1)
    void jeiHidesWhenNotSearchingWhateverItsOwnSetting() {
        // The controller's own supplier answers false, yet isListHiddenWhenNotSearching reports
        // true once the option is on.
        IngredientListOverlayController controller = new IngredientListOverlayController(() -> false);
        assertFalse(controller.isListHiddenWhenNotSearching());
        ChlorideConfig.ui.hideJREMI = true;
        assertTrue(controller.isListHiddenWhenNotSearching());
    }

    @Test
    @Order(1)
    void reiListHiddenWhileTheSearchIsEmpty() {
        assertEquals(List.of(REI_BUTTON, REI_LIST), rei());

        ChlorideConfig.ui.hideJREMI = true;
        // The hint takes the entry list's place, after the button.
        assertEquals(List.of(REI_BUTTON, REI_HINT), rei());
        ChlorideConfig.ui.hideJREMIHint = true;
        assertEquals(List.of(REI_BUTTON), rei());

        // spaces count as a search here (JEI treats them as blank)
        REIRuntimeImpl.getSearchField().setText(" ");
        assertEquals(List.of(REI_BUTTON, REI_LIST), rei());
    }

    /** Last: a failure turns hiding off for the rest of the run. */
    @Test
    @Order(2)
    void aFailureToHideLeavesTheListsVisible() {
        ChlorideConfig.ui.hideJREMI = true;
        // The getter for the filter text throws, so reading the search fails on the first render.
        GuiTextFieldFilter broken = new GuiTextFieldFilter(100, 80) {
            @Override
            public String method_1882() { throw new IllegalStateException("no filter text"); }
        };
        IngredientListOverlay overlay = new IngredientListOverlay(broken, grid);
        try (LogCapture log = new LogCapture()) {
            // The failing overlay still draws its grid. A second, working overlay is drawn in full
            // too, which shows that hiding stays off after the failure.
            assertEquals(List.of(JEI_FIELD, JEI_GRID), jei(overlay));
            assertEquals(List.of(JEI_FIELD, JEI_GRID), jei(new IngredientListOverlay(new GuiTextFieldFilter(100, 80), grid)));

            // A null REI search field makes REI's check fail in the same way. Restoring a field
            // afterwards does not switch hiding back on.
            REIRuntimeImpl.searchField = null;
            assertEquals(List.of(REI_BUTTON, REI_LIST), rei());
            REIRuntimeImpl.searchField = new OverlaySearchField();
            assertEquals(List.of(REI_BUTTON, REI_LIST), rei());

            // Exactly one warning per viewer: the frames after each failure log nothing more.
            assertEquals(List.of("Failed to hide the JEI list, it stays visible", "Failed to hide the REI list, it stays visible"), log.warnings);
        }
    }
}
