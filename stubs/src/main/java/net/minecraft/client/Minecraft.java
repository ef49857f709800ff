// Stand-in for the game: the client under its plain name. One object with class_310.
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;

import net.minecraft.class_310;
import net.minecraft.client.gui.Font;

public class Minecraft extends class_310 {
    public final Font f_91062_ = field_1772;
    public final Options f_91066_ = new Options();

    /** getInstance */
    public static Minecraft m_91087_() { return (Minecraft) method_1551(); }

    /** getWindow */
    public Window m_91268_() { return method_22683(); }
}
