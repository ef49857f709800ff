/*
 * Derives the edges and centre of a rectangle from getDimensions. Every default here goes through
 * getX, getY, getWidth and getHeight. An implementation that overrides getX or getY therefore
 * moves its limits and centre along with it.
 */
package me.elrevan.chloride.forge.sodium.client.gui;

import me.elrevan.chloride.forge.sodium.client.util.Dim2i;

/// Something laid out in a rectangle; the edges are read from [#getDimensions].
public interface Dimensioned {
    Dim2i getDimensions();

    default int getX() {
        return getDimensions().x();
    }

    default int getY() {
        return getDimensions().y();
    }

    default int getWidth() {
        return getDimensions().width();
    }

    default int getHeight() {
        return getDimensions().height();
    }

    /**
     * The limits lie one past the last pixel: x 10 and width 20 give 30.
     */
    default int getLimitX() {
        return getX() + getWidth();
    }

    default int getLimitY() {
        return getY() + getHeight();
    }

    /**
     * Integer division rounds down, so x 10 and width 5 give a centre of 12.
     */
    default int getCenterX() {
        return getX() + getWidth() / 2;
    }

    default int getCenterY() {
        return getY() + getHeight() / 2;
    }
}
