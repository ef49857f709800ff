/*
 * Draws and handles one small icon button that runs an action for an option. A left click and a
 * keyboard select both go through activate, which runs the action and then plays the click sound.
 * With a parent, x and y are read from the parent's current bounds on every call, so the button
 * follows the parent when it moves. The size is fixed at construction from the parent's height.
 * The shown supplier is polled on each render, click, key press and focus query.
 */
package me.elrevan.chloride.impl.sodium.controls;

import java.util.function.BooleanSupplier;

import me.elrevan.chloride.Chloride;
import me.elrevan.chloride.forge.sodium.client.gui.VideoSettingsScreen;
import me.elrevan.chloride.forge.sodium.client.gui.widgets.AbstractWidget;
import me.elrevan.chloride.forge.sodium.client.util.Dim2i;

import net.minecraft.client.gui.ComponentPath;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.navigation.CommonInputs;
import net.minecraft.client.gui.navigation.FocusNavigationEvent;
import net.minecraft.resources.ResourceLocation;

/**
 * A square icon button for an option: undo first, reset second. It is either placed at its own
 * dimensions or aligned to the right end of a parent widget. It is hidden, unclickable and
 * unfocusable while its shown supplier returns false.
 */
public final class OptionActionButton extends AbstractWidget {
    private final AbstractWidget parent;
    private final Type type;
    private final BooleanSupplier shown;
    private final Runnable action;

    public enum Type {
        UNDO(Chloride.id("textures/gui/undo.png")),
        RESET(Chloride.id("textures/gui/reset.png"));

        public final ResourceLocation icon;
        Type(ResourceLocation icon) { this.icon = icon; }
    }

    public OptionActionButton(Dim2i dim, Type type, BooleanSupplier shown, Runnable action) {
        super(square(dim));
        this.parent = null;
        this.type = type;
        this.shown = shown;
        this.action = action;
    }

    public OptionActionButton(AbstractWidget parent, Type type, BooleanSupplier shown, Runnable action) {
        // The side length is the parent's height at construction, and the overridden getX and getY
        // below take the place of the 0,0 origin.
        super(new Dim2i(0, 0, parent.getHeight(), parent.getHeight()));
        this.parent = parent;
        this.type = type;
        this.shown = shown;
        this.action = action;
    }

    private static Dim2i square(Dim2i dim) {
        // Only this standalone path checks the shape; the parent constructor is square by
        // construction.
        if (dim.width() != dim.height()) throw new IllegalArgumentException("Option action buttons must be square");
        return dim;
    }

    @Override
    public int getX() {
        // Slots are counted from the parent's right edge by ordinal. With the parent's limit at
        // 300 and height 20, UNDO (0) sits at 300 - 2 * 20 = 260 and RESET (1) at 280.
        return parent == null ? super.getX() : parent.getLimitX() - (2 - type.ordinal()) * getWidth();
    }

    @Override
    public int getY() {
        return parent == null ? super.getY() : parent.getY();
    }

    public boolean shown() {
        return shown.getAsBoolean();
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float delta) {
        // While hidden, nothing is drawn and the hovered flag keeps its last value.
        if (!shown()) return;
        hovered = m_5953_(mouseX, mouseY);
        drawRect(graphics, getX(), getY(), getLimitX(), getLimitY(), hovered ? 0xE0000000 : 0x60000000);
        VideoSettingsScreen.renderIconWithSpacing(graphics, type.icon, -1, false, getX(), getY(), getHeight(), 2);
        if (m_93696_()) drawBorder(graphics, getX(), getY(), getLimitX(), getLimitY(), 0x8000FFEE);
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        if (button != 0 || !shown() || !m_5953_(mouseX, mouseY)) return false;
        activate();
        return true;
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        // Enter, space and the other keys the game treats as select only act while the button is
        // focused and shown.
        if (m_93696_() && shown() && CommonInputs.m_278691_(keyCode)) {
            activate();
            return true;
        }
        return false;
    }

    @Override
    public ComponentPath m_264064_(FocusNavigationEvent navigation) {
        // Returning null while hidden makes focus navigation pass over the button.
        return shown() ? super.m_264064_(navigation) : null;
    }

    private void activate() {
        action.run();
        playClickSound();
    }
}
