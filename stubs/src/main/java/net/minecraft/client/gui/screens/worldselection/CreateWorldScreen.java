// Stand-in for the game: only the footer separator texture the settings screen borrows.
package net.minecraft.client.gui.screens.worldselection;

import net.minecraft.resources.ResourceLocation;

public class CreateWorldScreen {
    public static final ResourceLocation f_273875_ = new ResourceLocation("textures/gui/footer_separator.png");
}
