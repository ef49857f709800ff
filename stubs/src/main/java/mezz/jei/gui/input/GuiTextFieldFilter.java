// Stand-in for the recipe viewer (JEI): the ingredient list's search field.
package mezz.jei.gui.input;

import net.minecraft.class_332;

public class GuiTextFieldFilter {
    private final int x;
    private final int width;
    private String value = "";

    public GuiTextFieldFilter(int x, int width) {
        this.x = x;
        this.width = width;
    }

    public String method_1882() { return this.value; }

    public void method_1852(String value) { this.value = value; }

    public int method_46426() { return this.x; }

    public int method_25368() { return this.width; }

    public void method_48579(class_332 graphics, int mouseX, int mouseY, float partialTicks) {
        // Only fills a fixed box from y 0 to 20; JEI draws an editable text field.
        graphics.method_25294(this.x, 0, this.x + this.width, 20, 0xFF000000);
    }
}
