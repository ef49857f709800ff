// Stand-in for the recipe viewer (REI): the overlay's search field.
package me.shedaniel.rei.impl.client.gui.widget.search;

public class OverlaySearchField {
    private String text = "";

    public String getText() { return this.text; }

    public void setText(String text) { this.text = text; }
}
