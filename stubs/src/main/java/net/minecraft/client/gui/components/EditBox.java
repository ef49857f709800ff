// Stand-in for the game: a one-line text field (typed characters, backspace, a hint, a colour).
package net.minecraft.client.gui.components;

import java.util.function.Consumer;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

import org.lwjgl.glfw.GLFW;

public class EditBox extends AbstractWidget {
    private final Font font;
    private String value = "";
    private int maxLength = 32;
    private boolean bordered = true, editable = true;
    private int textColor = 0xFFE0E0E0;
    private Component hint;
    private Consumer<String> responder;

    public EditBox(Font font, int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
        this.font = font;
    }

    public void m_94199_(int maxLength) { this.maxLength = maxLength; }
    public void m_94182_(boolean bordered) { this.bordered = bordered; }
    public void m_94186_(boolean editable) { this.editable = editable; }
    public void m_94202_(int color) { this.textColor = color; }
    public void m_257771_(Component hint) { this.hint = hint; }
    public void m_94151_(Consumer<String> responder) { this.responder = responder; }
    public String m_94155_() { return value; }

    public void m_94144_(String text) {
        String next = text.length() > maxLength ? text.substring(0, maxLength) : text;
        if (next.equals(value)) return;
        value = next;
        if (responder != null) responder.accept(next);
    }

    /**
     * Typing appends at the end here; Minecraft's box inserts at its cursor, replaces a selection
     * and drops characters not allowed in chat.
     */
    @Override public boolean m_5534_(char codePoint, int modifiers) {
        if (!editable || !m_93696_() || value.length() >= maxLength) return false;
        m_94144_(value + codePoint);
        return true;
    }

    /**
     * Minecraft's box also handles the arrow keys, Delete, Home, End and the copy and paste
     * shortcuts; here only Backspace, which removes the last character.
     */
    @Override public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        if (!editable || !m_93696_()) return false;
        if (keyCode != GLFW.GLFW_KEY_BACKSPACE) return false;
        if (!value.isEmpty()) m_94144_(value.substring(0, value.length() - 1));
        return true;
    }

    @Override protected void m_87963_(GuiGraphics graphics, int mouseX, int mouseY, float delta) {
        int x = m_252754_(), y = m_252907_();
        if (bordered) graphics.m_280509_(x - 1, y - 1, x + m_5711_() + 1, y + m_93694_() + 1, m_93696_() ? 0xFFFFFFFF : 0xFFA0A0A0);
        if (value.isEmpty() && hint != null) graphics.m_280614_(font, hint, x + 4, y + (m_93694_() - 8) / 2, 0xFF808080, true);
        else graphics.m_280056_(font, value, x + 4, y + (m_93694_() - 8) / 2, editable ? textColor : 0xFF707070, true);
    }
}
