// Stand-in for the rendering addon (its newer generation): the search bar of its settings screen.
package net.caffeinemc.mods.sodium.client.gui.widgets;

import java.util.function.Consumer;

import net.caffeinemc.mods.sodium.client.util.Dim2i;

public class SearchWidget {
    private final Dim2i dim;
    private int width;

    public SearchWidget(Consumer<String> search, Dim2i dim) {
        this.dim = dim;
        this.width = dim.width();
    }

    public void updateWidgetWidth(int width) { this.width = width; }

    public Dim2i getDimensions() { return dim; }

    public int getWidth() { return width; }
}
