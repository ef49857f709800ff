// Stand-in for the rendering addon (its newer generation): its video settings screen, rebuilt with a search bar on
// each init.
package net.caffeinemc.mods.sodium.client.gui;

import net.caffeinemc.mods.sodium.client.config.structure.OptionPage;
import net.caffeinemc.mods.sodium.client.gui.widgets.SearchWidget;
import net.caffeinemc.mods.sodium.client.util.Dim2i;
import net.minecraft.class_2561;
import net.minecraft.class_437;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.narration.NarratableEntry;
import net.minecraft.client.gui.screens.Screen;

public class VideoSettingsScreen extends class_437 {
    private final class_437 prevScreen;
    private SearchWidget searchWidget;

    private VideoSettingsScreen(class_437 prevScreen) {
        super(class_2561.method_43470("Sodium Options"));
        this.prevScreen = prevScreen;
    }

    /** Typed by the plain screen, the base of the numbered one, so that it can also hand back a styled screen. */
    public static Screen createScreen(class_437 currentScreen, OptionPage currentPage) {
        return new VideoSettingsScreen(currentScreen);
    }

    @Override protected void method_25426() { rebuild(); }

    private void rebuild() {
        this.searchWidget = new SearchWidget(query -> {}, new Dim2i(getX(), getY(), field_22789 - 2 * getX(), 20));
        updateSearchWidgetWidth();
    }

    private void updateSearchWidgetWidth() { searchWidget.updateWidgetWidth(field_22789 - 2 * getX()); }

    public int getX() { return 10; }

    public int getY() { return 10; }

    public SearchWidget getSearchWidget() { return searchWidget; }

    @Override public <T extends GuiEventListener & Renderable & NarratableEntry> T method_37063(T widget) { return super.method_37063(widget); }
}
