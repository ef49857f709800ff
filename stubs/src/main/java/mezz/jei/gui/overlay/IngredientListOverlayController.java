// Stand-in for the recipe viewer (JEI): decides whether the list hides while nothing is searched.
package mezz.jei.gui.overlay;

public class IngredientListOverlayController {
    public interface Config {
        boolean isHideIngredientsWhenNotSearchingEnabled();
    }

    private final Config config;

    public IngredientListOverlayController(Config config) {
        this.config = config;
    }

    public boolean isListHiddenWhenNotSearching() {
        return this.config.isHideIngredientsWhenNotSearchingEnabled();
    }
}
