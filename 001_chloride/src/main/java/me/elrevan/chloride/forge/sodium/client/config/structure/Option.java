/*
 * Base option structure that reads name, tooltip, impact and availability from a native handle and
 * by default holds no value, so hasChanged is false and reset does nothing. Its default control
 * wraps the widget made by the handle in Wrapped. Wrapped forwards drawing and input to that
 * widget and shifts the y coordinate by the list's scroll amount, so the widget keeps unscrolled
 * coordinates.
 */
package me.elrevan.chloride.forge.sodium.client.config.structure;

import me.elrevan.chloride.forge.sodium.api.config.option.OptionImpact;
import me.elrevan.chloride.forge.sodium.client.config.NativeOption;
import me.elrevan.chloride.forge.sodium.client.gui.ColorTheme;
import me.elrevan.chloride.forge.sodium.client.gui.options.control.AbstractOptionList;
import me.elrevan.chloride.forge.sodium.client.gui.options.control.Control;
import me.elrevan.chloride.forge.sodium.client.gui.options.control.ControlElement;
import me.elrevan.chloride.forge.sodium.client.util.Dim2i;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.Nullable;

public class Option {
    final ResourceLocation id;
    protected final NativeOption<?> handle;

    Option(NativeOption<?> handle) {
        this.id = handle.id();
        this.handle = handle;
    }

    public Component getName() {
        return this.handle.name();
    }

    public Component getTooltip() {
        return this.handle.tooltip();
    }

    @Nullable
    public OptionImpact getImpact() {
        String impact = this.handle.impact();
        // The impact arrives as a name string; valueOf throws IllegalArgumentException if it
        // matches no OptionImpact constant, and null means no impact.
        return impact == null ? null : OptionImpact.valueOf(impact);
    }

    public boolean isEnabled() {
        return this.handle.available();
    }

    public boolean hasChanged() {
        return false;
    }

    public void resetToDefault() {

    }

    public Control getControl() {
        return new Control() {
            @Override
            public Option getOption() {
                return Option.this;
            }

            @Override
            public ControlElement createElement(Screen screen, AbstractOptionList list, Dim2i dim, ColorTheme theme) {
                // A fresh widget is made for each element at the element's own bounds, which are
                // not scroll-adjusted; Wrapped makes up for that.
                return new Wrapped(Option.this, list, dim, theme, Option.this.handle.element(dim.x(), dim.y(), dim.width(), dim.height()));
            }
        };
    }

    /**
     * Control element that forwards rendering and input to the option's own widget, offset by the list's scroll.
     */
    private static final class Wrapped extends ControlElement {
        private final Option option;
        private final GuiEventListener element;

        private Wrapped(Option option, AbstractOptionList list, Dim2i dim, ColorTheme theme, GuiEventListener element) {
            super(list, dim, theme);
            this.option = option;
            this.element = element;
        }

        @Override
        public Option getOption() {
            return this.option;
        }

        @Override
        public void m_88315_(GuiGraphics graphics, int mx, int my, float delta) {
            int scroll = this.list.getScrollAmount();
            this.hovered = this.m_5953_(mx, my);

            // Shift the pose up by the scroll amount while the element is drawn with unscrolled coordinates.
            graphics.m_280168_().m_85836_();
            // Example: with scroll 40, a widget at y 100 is drawn at screen y 60, and a mouse at
            // screen y 70 is passed as 110, which is 10 pixels into the widget.
            graphics.m_280168_().m_252880_(0, -scroll, 0);
            ((Renderable)this.element).m_88315_(graphics, mx, my + scroll, delta);
            // Ends the shifted section begun above, so the offset touches only this widget.
            graphics.m_280168_().m_85849_();
        }

        @Override
        public boolean m_6375_(double mx, double my, int button) {
            // Mouse y gets the same scroll offset as drawing does, so positions line up with where
            // the widget appears; only y is offset, never x.
            return this.element.m_6375_(mx, my + this.list.getScrollAmount(), button);
        }

        @Override
        public boolean m_6348_(double mx, double my, int button) {
            return this.element.m_6348_(mx, my + this.list.getScrollAmount(), button);
        }

        @Override
        public boolean m_7979_(double mx, double my, int button, double offX, double offY) {
            return this.element.m_7979_(mx, my + this.list.getScrollAmount(), button, offX, offY);
        }

        @Override
        public boolean m_7933_(int key, int scan, int mod) {
            // This call carries no coordinates, so it is forwarded without any scroll adjustment.
            return this.element.m_7933_(key, scan, mod);
        }

        /**
         * Propagates the focus state to the wrapped element.
         */
        @Override
        public void m_93692_(boolean focused) {
            super.m_93692_(focused);
            // The wrapped element gets the value this element's m_93696_ returns after super has
            // run, not the argument itself.
            this.element.m_93692_(this.m_93696_());
        }
    }

}
