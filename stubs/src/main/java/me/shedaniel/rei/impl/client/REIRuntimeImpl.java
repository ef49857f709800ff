// Stand-in for the recipe viewer (REI): its runtime, holding the overlay's search field.
package me.shedaniel.rei.impl.client;

import me.shedaniel.rei.impl.client.gui.widget.search.OverlaySearchField;

public class REIRuntimeImpl {
    /** Set by the overlay once it is built; a run or test sets it. */
    public static OverlaySearchField searchField;

    public static OverlaySearchField getSearchField() { return searchField; }
}
