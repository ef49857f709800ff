// Stand-in for the recipe viewer (REI): the entry (item) list.
package me.shedaniel.rei.impl.client.gui.widget.entrylist;

import me.shedaniel.math.Rectangle;
import me.shedaniel.rei.api.client.gui.widgets.Widget;

import net.minecraft.class_332;

public class EntryListWidget extends Widget {
    private final Rectangle bounds;

    public EntryListWidget(Rectangle bounds) {
        this.bounds = bounds;
    }

    public Rectangle getBounds() { return this.bounds; }

    @Override
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float delta) {
        // Only fills its bounds with one fixed colour; REI draws the entries here.
        graphics.method_25294(this.bounds.x, this.bounds.y, this.bounds.x + this.bounds.width, this.bounds.y + this.bounds.height, 0xFF8B8B8B);
    }
}
