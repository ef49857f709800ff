// Stand-in for the game: the text field under its numbered name; one object with EditBox.
package net.minecraft;

import java.util.function.Consumer;

import net.minecraft.client.gui.components.EditBox;

public class class_342 extends EditBox implements class_364, class_6379 {
    public class_342(class_327 font, int x, int y, int width, int height, class_2561 message) {
        super(font, x, y, width, height, message);
    }

    /** setText */
    public void method_1852(String text) { m_94144_(text); }

    /** getText */
    public String method_1882() { return m_94155_(); }

    /** setChangedListener */
    public void method_1863(Consumer<String> listener) { m_94151_(listener); }
}
