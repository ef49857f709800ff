/*
 * Wraps a vanilla EditBox and a flat clear button as the children of one parent widget. Each text
 * change goes to a responder that shows or hides the clear button. The responder then passes the
 * text, with leading whitespace stripped, to onQuery. Clearing just empties the box, so it goes
 * through the same responder. Focus given to the bar is passed straight to the box.
 */
package me.elrevan.chloride.impl.sodium.controls;

import java.util.function.Consumer;

import me.elrevan.chloride.forge.sodium.client.gui.ButtonTheme;
import me.elrevan.chloride.forge.sodium.client.gui.widgets.AbstractParentWidget;
import me.elrevan.chloride.forge.sodium.client.gui.widgets.FlatButtonWidget;
import me.elrevan.chloride.forge.sodium.client.util.Dim2i;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;

import org.lwjgl.glfw.GLFW;

/**
 * Search field with a clear button that is shown while the query is not empty. Escape clears a
 * non-empty query while the field is focused.
 */
public final class EnhancedSearchBar extends AbstractParentWidget {
    private static final int MAX_QUERY_LENGTH = 200;
    private static final ButtonTheme CLEAR_THEME =
            new ButtonTheme(0xFFFFFFFF, 0xFFFFFFFF, 0xFFAAAAAA, 0x60000000, 0x40000000, 0x40000000);

    private final EditBox box;
    private final FlatButtonWidget clear;

    public EnhancedSearchBar(Dim2i dim, String query, Consumer<String> onQuery) {
        super(dim);
        // The clear button is a 20-by-20 square at the bar's right end.
        clear = new FlatButtonWidget(new Dim2i(dim.getLimitX() - 20, dim.y(), 20, 20), Component.m_237113_("×"),
                this::clear, true, false, CLEAR_THEME);
        // 9 is the font's line height
        box = new EditBox(font, dim.x() + 5, dim.getCenterY() - 9 / 2,
                dim.width() - 40, 20, Component.m_237115_("sodium.options.search"));
        box.m_94199_(MAX_QUERY_LENGTH);
        box.m_94182_(false);
        box.m_257771_(Component.m_237115_("sodium.options.search.hint").m_130948_(Style.f_131099_.m_131140_(ChatFormatting.GRAY)));
        // The starting query is set before the responder is attached, so construction does not
        // call onQuery. That is why the button's visibility is set by hand further down.
        box.m_94144_(query);
        box.m_94151_(text -> {
            clear.setVisible(!text.isEmpty());
            onQuery.accept(text.stripLeading());
        });
        clear.setVisible(!query.isEmpty());
        addRenderableChild(box);
        addRenderableChild(clear);
    }

    public void clear() {
        // Only a non-empty box is emptied, so an empty one does not send another empty query
        // through the responder.
        if (!box.m_94155_().isEmpty()) box.m_94144_("");
    }

    public boolean typing() {
        return box.m_93696_();
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float delta) {
        drawRect(graphics, getX(), getY(), getLimitX(), getLimitY(), 0x90000000);
        super.m_88315_(graphics, mouseX, mouseY, delta);
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        // Escape is taken only while the box is the focused child and holds text; otherwise it
        // falls through to the parent handling.
        if (keyCode == GLFW.GLFW_KEY_ESCAPE && m_7222_() == box && !box.m_94155_().isEmpty()) {
            clear();
            return true;
        }
        return super.m_7933_(keyCode, scanCode, modifiers);
    }

    public boolean m_5534_(char codePoint, int modifiers) {
        return box.m_5534_(codePoint, modifiers);
    }

    @Override
    public void m_93692_(boolean focused) {
        super.m_93692_(focused);
        // Gaining focus moves it into the box, and losing focus clears the focused child.
        m_7522_(focused ? box : null);
    }
}
