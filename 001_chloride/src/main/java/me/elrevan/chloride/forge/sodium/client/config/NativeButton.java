/*
 * An entry in the settings list that holds no value and, when pressed, passes the current screen
 * to a consumer. It serves as both the Option and its Control. Every value, reset, change and
 * apply method does nothing, and its storage ignores saves. Availability comes from the supplier
 * on every call, so the button is enabled or greyed out live. Its element draws a right-aligned
 * label and fires the consumer on a left click or on an accepted key while focused.
 */
package me.elrevan.chloride.forge.sodium.client.config;

import java.util.Collection;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import me.jellysquid.mods.sodium.client.gui.options.Option;
import me.jellysquid.mods.sodium.client.gui.options.OptionFlag;
import me.jellysquid.mods.sodium.client.gui.options.OptionImpact;
import me.jellysquid.mods.sodium.client.gui.options.control.Control;
import me.jellysquid.mods.sodium.client.gui.options.control.ControlElement;
import me.jellysquid.mods.sodium.client.gui.options.storage.OptionStorage;
import me.jellysquid.mods.sodium.client.util.Dim2i;
import me.elrevan.chloride.forge.sodium.client.gui.ColorTheme;
import me.elrevan.chloride.forge.sodium.client.gui.options.control.ExternalButtonControl;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.navigation.CommonInputs;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

import org.jetbrains.annotations.Nullable;

/** A value-less option whose control opens another screen from the settings list. */
public final class NativeButton implements Option<Void>, Control<Void> {
    private static final ColorTheme THEME = new ColorTheme(-3179338);
    /**
     * Storage with an empty handler, so a save has no effect.
     */
    private static final OptionStorage<?> STORAGE = new ConfigManager.Storage(() -> {});
    /**
     * Width cap reported by getMaxWidth.
     */
    private static final int MAX_WIDTH = 65;
    /**
     * Gap between the label and the element's right edge.
     */
    private static final int TEXT_PADDING = 6;

    private final Component name;
    private final Component tooltip;
    /**
     * Read on every isAvailable call, not cached.
     */
    private final BooleanSupplier enabled;
    private final Consumer<Screen> screen;

    public NativeButton(Component name, Component tooltip, BooleanSupplier enabled, Consumer<Screen> screen) {
        this.name = name;
        this.tooltip = tooltip;
        this.enabled = enabled;
        this.screen = screen;
    }

    /** Called with the current screen when the button is pressed. */
    public Consumer<Screen> screen() { return screen; }

    @Override public Component getName() { return name; }

    @Override public Component getTooltip() { return tooltip; }

    @Override public @Nullable OptionImpact getImpact() { return null; }

    @Override public Control<Void> getControl() { return this; }

    /**
     * Always null and never changed, since setValue, reset and applyChanges do nothing.
     */
    @Override public @Nullable Void getValue() { return null; }

    @Override public void setValue(Void value) {}

    @Override public void reset() {}

    @Override public OptionStorage<?> getStorage() { return STORAGE; }

    @Override public boolean isAvailable() { return enabled.getAsBoolean(); }

    /**
     * Always false, so this button never counts as a pending change.
     */
    @Override public boolean hasChanged() { return false; }

    @Override public void applyChanges() {}

    @Override public Collection<OptionFlag> getFlags() { return List.of(); }

    /**
     * Returns this object, since the button is also its own option.
     */
    public Option<Void> getOption() { return this; }

    @Override public ControlElement<Void> createElement(Dim2i dim) { return new Element(this, dim); }

    public int getMaxWidth() { return MAX_WIDTH; }

    private static final class Element extends ControlElement<Void> {
        private final NativeButton button;

        private Element(NativeButton button, Dim2i dim) {
            super(button, dim);
            this.button = button;
        }

        @Override
        public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
            super.m_88315_(graphics, mouseX, mouseY, partialTick);
            // Label text depends on whether the button is currently available.
            var text = ExternalButtonControl.formatExternalButtonText(button.isAvailable(), THEME);
            // 9 is the font's line height
            drawString(graphics, text, dim.getLimitX() - TEXT_PADDING - font.m_92852_(text),
                dim.getCenterY() - 9 / 2, 0xFFFFFFFF);
        }

        @Override
        public boolean m_6375_(double mouseX, double mouseY, int button) {
            // Only the left button (0) counts, and only while the button is available and the
            // cursor is inside its bounds. Any other click returns false so it can be handled
            // elsewhere.
            if (button == 0 && this.button.isAvailable() && dim.containsCursor(mouseX, mouseY)) {
                playClickSound();
                // Passes the screen that is open when the click happens.
                this.button.screen.accept(Minecraft.m_91087_().f_91080_);
                return true;
            }
            return false;
        }

        @Override
        public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
            // The keyboard path needs focus, a key accepted by CommonInputs and, as the mouse path,
            // an available button.
            if (m_93696_() && CommonInputs.m_278691_(keyCode) && button.isAvailable()) {
                playClickSound();
                // Same action as a mouse click: it passes the screen open at key press.
                button.screen.accept(Minecraft.m_91087_().f_91080_);
                return true;
            }
            return false;
        }
    }
}
