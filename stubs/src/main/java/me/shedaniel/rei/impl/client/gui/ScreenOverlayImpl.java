// Stand-in for the recipe viewer (REI): the overlay drawn beside a screen.
package me.shedaniel.rei.impl.client.gui;

import java.util.List;

import me.shedaniel.rei.api.client.gui.widgets.Widget;

import net.minecraft.class_332;

public class ScreenOverlayImpl {
    private final List<Widget> widgets;

    public ScreenOverlayImpl(List<Widget> widgets) {
        this.widgets = widgets;
    }

    public void method_25394(class_332 graphics, int mouseX, int mouseY, float delta) {
        this.renderWidgets(graphics, mouseX, mouseY, delta);
    }

    private void renderWidgets(class_332 graphics, int mouseX, int mouseY, float delta) {
        for (Widget widget : this.widgets) {
            widget.method_25394(graphics, mouseX, mouseY, delta);
        }
    }
}
