// Stand-in for the recipe viewer (REI): something the overlay draws.
package me.shedaniel.rei.api.client.gui.widgets;

import net.minecraft.class_332;

public abstract class Widget {
    public abstract void method_25394(class_332 graphics, int mouseX, int mouseY, float delta);
}
