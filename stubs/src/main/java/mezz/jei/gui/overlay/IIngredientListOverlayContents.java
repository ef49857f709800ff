// Stand-in for the recipe viewer (JEI): the grid of ingredients beside a screen.
package mezz.jei.gui.overlay;

import java.util.List;

import net.minecraft.class_310;
import net.minecraft.class_332;

public interface IIngredientListOverlayContents {
    void draw(class_310 minecraft, class_332 graphics, int mouseX, int mouseY, float partialTicks);

    List<Object> getVisibleIngredients();
}
