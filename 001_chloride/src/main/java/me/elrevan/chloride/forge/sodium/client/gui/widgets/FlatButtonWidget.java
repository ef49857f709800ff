/*
 * Draws a clickable label with an optional background, coloured from a ButtonTheme. Enabled and
 * visible are mutable flags, both true at first. Rendering updates the hover state, which
 * getTextColor then reads. A left click inside the button, or a select key while it is focused,
 * runs the action and then plays the click sound.
 */
package me.elrevan.chloride.forge.sodium.client.gui.widgets;

import me.elrevan.chloride.forge.sodium.client.gui.ButtonTheme;
import me.elrevan.chloride.forge.sodium.client.util.Dim2i;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.navigation.CommonInputs;
import net.minecraft.network.chat.Component;

import org.jetbrains.annotations.Nullable;

/// A flat button: an optional shaded background and a label, centred or left-aligned. A hidden
/// button draws nothing and a disabled one refuses input.
public class FlatButtonWidget extends AbstractWidget {
    private final @Nullable Component label;
    private final Runnable action;
    private final boolean drawBackground, leftAlign;
    private final ButtonTheme theme;
    private boolean enabled = true, visible = true;

    public FlatButtonWidget(Dim2i dim, @Nullable Component label, Runnable action, boolean drawBackground, boolean leftAlign) {
        this(dim, label, action, drawBackground, leftAlign, ButtonTheme.DEFAULT);
    }

    public FlatButtonWidget(Dim2i dim, @Nullable Component label, Runnable action, boolean drawBackground, boolean leftAlign, ButtonTheme theme) {
        super(dim);
        this.label = label;
        this.action = action;
        this.drawBackground = drawBackground;
        this.leftAlign = leftAlign;
        this.theme = theme;
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float delta) {
        // A hidden button returns before updating hover, so hovered keeps its last value.
        if (!this.visible) return;
        this.hovered = m_5953_(mouseX, mouseY);

        if (this.drawBackground) {
            drawRect(graphics, getX(), getY(), getLimitX(), getLimitY(),
                    !this.enabled ? this.theme.backgroundDisabled() : this.hovered ? this.theme.backgroundHovered() : this.theme.background());
        }

        // Subclasses can change the label per frame; null draws no text but still draws the
        // background and focus border.
        Component text = getRenderedLabel();
        if (text != null) {
            // The label is 4 pixels above centre, and 8 pixels in from the left edge when
            // left-aligned.
            int y = getCenterY() - 4;
            if (this.leftAlign) drawString(graphics, text, getX() + 8, y, getTextColor());
            else drawCenteredString(graphics, text, getCenterX(), y, getTextColor());
        }

        // The focus border is drawn last so it sits above the background and label.
        if (m_93696_()) drawBorder(graphics, getX(), getY(), getLimitX(), getLimitY(), 0x8000FFEE);
    }

    /// The label drawn this frame.
    protected @Nullable Component getRenderedLabel() {
        return this.label;
    }

    public int getTextColor() {
        return !this.enabled ? this.theme.textDisabled() : this.hovered ? this.theme.textHovered() : this.theme.text();
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        // Only a left click inside an enabled, visible button acts; anything else returns false
        // for other listeners.
        if (!this.enabled || !this.visible || button != 0 || !m_5953_(mouseX, mouseY)) return false;
        doAction();
        return true;
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        // Keyboard activation needs focus and a key that CommonInputs counts as a select key.
        if (!this.enabled || !this.visible || !m_93696_() || !CommonInputs.m_278691_(keyCode)) return false;
        doAction();
        return true;
    }

    protected void doAction() {
        // The action runs before the sound, so if it throws, no sound plays.
        this.action.run();
        playClickSound();
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isVisible() {
        return this.visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
