/*
 * Serves as the base of an option's row. It keeps the list it belongs to and the mod's colour
 * theme, and subclasses return their option.
 */
package me.elrevan.chloride.forge.sodium.client.gui.options.control;

import me.elrevan.chloride.forge.sodium.client.config.structure.Option;
import me.elrevan.chloride.forge.sodium.client.gui.ColorTheme;
import me.elrevan.chloride.forge.sodium.client.gui.widgets.AbstractWidget;
import me.elrevan.chloride.forge.sodium.client.util.Dim2i;

/// The row of one option in a settings list, themed for its mod.
public abstract class ControlElement extends AbstractWidget {
    /**
     * Rows read the list's scroll amount from here to offset their position.
     */
    protected final AbstractOptionList list;
    protected final ColorTheme theme;

    protected ControlElement(AbstractOptionList list, Dim2i dim, ColorTheme theme) {
        super(dim);
        this.list = list;
        this.theme = theme;
    }

    public abstract Option getOption();
}
