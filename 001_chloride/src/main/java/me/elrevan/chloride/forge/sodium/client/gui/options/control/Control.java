/*
 * Links an option to its editor. createElement builds a new row element for the given list,
 * rectangle and theme, and it keeps the screen so the row can act on it.
 */
package me.elrevan.chloride.forge.sodium.client.gui.options.control;

import me.elrevan.chloride.forge.sodium.client.config.structure.Option;
import me.elrevan.chloride.forge.sodium.client.gui.ColorTheme;
import me.elrevan.chloride.forge.sodium.client.util.Dim2i;

import net.minecraft.client.gui.screens.Screen;

/// How an option is edited: it builds the row element that a settings list shows for it.
public interface Control {
    Option getOption();

    ControlElement createElement(Screen screen, AbstractOptionList list, Dim2i dim, ColorTheme theme);
}
