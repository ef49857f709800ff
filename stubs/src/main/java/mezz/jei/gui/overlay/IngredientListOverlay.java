// Stand-in for the recipe viewer (JEI): the ingredient list overlay with its search field.
package mezz.jei.gui.overlay;

import java.util.List;

import mezz.jei.gui.input.GuiTextFieldFilter;

import net.minecraft.class_310;
import net.minecraft.class_332;

public class IngredientListOverlay {
    private final GuiTextFieldFilter searchField;
    private final IIngredientListOverlayContents contents;

    public IngredientListOverlay(GuiTextFieldFilter searchField, IIngredientListOverlayContents contents) {
        this.searchField = searchField;
        this.contents = contents;
    }

    /**
     * Always true here; JEI's answer depends on its settings and the current screen.
     */
    public boolean isListDisplayed() { return true; }

    public void drawScreen(class_310 minecraft, class_332 graphics, int mouseX, int mouseY, float partialTicks) {
        if (this.isListDisplayed()) {
            this.searchField.method_48579(graphics, mouseX, mouseY, partialTicks);
            this.contents.draw(minecraft, graphics, mouseX, mouseY, partialTicks);
        }
    }

    public List<Object> getVisibleIngredients() {
        return this.isListDisplayed() ? this.contents.getVisibleIngredients() : List.of();
    }
}
