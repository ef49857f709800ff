/*
 * Provides the scroll offset that option rows read. Subclasses set the scrollbar, and the rows
 * subtract getScrollAmount from their y so they follow it.
 */
package me.elrevan.chloride.forge.sodium.client.gui.options.control;

import me.elrevan.chloride.forge.sodium.client.gui.widgets.AbstractParentWidget;
import me.elrevan.chloride.forge.sodium.client.gui.widgets.ScrollbarWidget;
import me.elrevan.chloride.forge.sodium.client.util.Dim2i;

import org.jetbrains.annotations.Nullable;

/// A scrolling list of option rows; the rows read [#getScrollAmount] to follow the scroll.
public abstract class AbstractOptionList extends AbstractParentWidget {
    /**
     * Null when the list has no scrollbar; the scroll amount is then 0.
     */
    protected @Nullable ScrollbarWidget scrollbar;

    protected AbstractOptionList(Dim2i dim) {
        super(dim);
    }

    public int getScrollAmount() {
        return this.scrollbar == null ? 0 : this.scrollbar.getScrollAmount();
    }
}
