/*
 * Builds the row for an option that leads to another screen. createElement returns an anonymous
 * ControlElement that draws the option's name on the left and a themed button text on the right.
 * It shifts itself by the list's scroll amount. On a left click it passes the screen given at
 * creation to the option's current-screen consumer.
 */
package me.elrevan.chloride.forge.sodium.client.gui.options.control;

import me.elrevan.chloride.forge.sodium.client.config.structure.ExternalButtonOption;
import me.elrevan.chloride.forge.sodium.client.config.structure.Option;
import me.elrevan.chloride.forge.sodium.client.gui.ColorTheme;
import me.elrevan.chloride.forge.sodium.client.util.Dim2i;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;

/// The control of an option that opens another screen: its row names the option and shows the
/// button text; a click hands the current screen to the option.
public final class ExternalButtonControl implements Control {
    public static final Component BASE_BUTTON_TEXT = Component.m_237115_("sodium.options.open_external");

    private final ExternalButtonOption option;

    public ExternalButtonControl(ExternalButtonOption option) {
        this.option = option;
    }

    /// The button text, in the theme's lighter colour while enabled and grey otherwise.
    public static Component formatExternalButtonText(boolean enabled, ColorTheme theme) {
        // The colour is masked to its low 24 bits for the style. For example, 0xFFAAAAAA becomes
        // 0xAAAAAA.
        return BASE_BUTTON_TEXT.m_6881_().m_130948_(Style.f_131099_.m_178520_((enabled ? theme.themeLighter : 0xFFAAAAAA) & 0x00FFFFFF));
    }

    @Override
    public Option getOption() {
        return this.option;
    }

    @Override
    public ControlElement createElement(Screen screen, AbstractOptionList list, Dim2i dim, ColorTheme theme) {
        return new ControlElement(list, dim, theme) {
            @Override
            public Option getOption() {
                return ExternalButtonControl.this.option;
            }

            @Override
            public int getY() {
                // Every edge derives from getY, so this one shift moves the hover test and all
                // drawing along with the scroll.
                return super.getY() - this.list.getScrollAmount();
            }

            @Override
            public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float delta) {
                boolean enabled = this.getOption().isEnabled();
                // Hover is recomputed each frame from the shifted rectangle.
                this.hovered = this.m_5953_(mouseX, mouseY);
                drawRect(graphics, getX(), getY(), getLimitX(), getLimitY(), this.hovered ? 0xE0000000 : 0x40000000);
                // Both texts sit 4 pixels above the centre line, 6 pixels in from their side.
                drawString(graphics, this.getOption().getName(), getX() + 6, getCenterY() - 4, enabled ? 0xFFFFFFFF : 0xFFAAAAAA);
                Component text = formatExternalButtonText(enabled, theme);
                // The button text is right-aligned by subtracting its measured width from the
                // right edge.
                drawString(graphics, text, getLimitX() - 6 - this.font.m_92852_(text), getCenterY() - 4, 0xFFFFFFFF);
            }

            @Override
            public boolean m_6375_(double mouseX, double mouseY, int button) {
                // Anything but a left click on an enabled option inside the row returns false,
                // leaving the event to other listeners.
                if (button != 0 || !this.getOption().isEnabled() || !this.m_5953_(mouseX, mouseY)) return false;
                playClickSound();
                // The screen passed to createElement is the one handed over, not one looked up at
                // click time.
                ExternalButtonControl.this.option.getCurrentScreenConsumer().accept(screen);
                return true;
            }
        };
    }
}
