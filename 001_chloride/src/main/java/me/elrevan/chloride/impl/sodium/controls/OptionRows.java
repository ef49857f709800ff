/*
 * Builds the rows of a scrolled settings list and turns clicks, drags and keys on them into
 * changes to option values. Row holds the shared geometry: fieldX splits the label from the value
 * field, contentLimitX ends the field, and getY subtracts the list scroll. ValueRow adds undo and
 * reset buttons, driven by an OptionState that the two state factories build from a sodium
 * StatefulOption or from a salty option. Each subclass draws one control and treats a click that
 * no button or child consumed as an edit of its own value. Dropdown, Identifiers, Entry and Input
 * call back into the owning screen through list.screen() to open choice lists, expand lists and
 * refresh after edits.
 */
package me.elrevan.chloride.impl.sodium.controls;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.function.BooleanSupplier;
import java.util.function.IntConsumer;
import java.util.function.IntSupplier;

import me.elrevan.chloride.forge.sodium.api.config.option.SteppedValidator;
import me.elrevan.chloride.forge.sodium.client.config.ConfigManager;
import me.elrevan.chloride.forge.sodium.client.config.structure.BooleanOption;
import me.elrevan.chloride.forge.sodium.client.config.structure.ExternalButtonOption;
import me.elrevan.chloride.forge.sodium.client.config.structure.IntegerOption;
import me.elrevan.chloride.forge.sodium.client.config.structure.Option;
import me.elrevan.chloride.forge.sodium.client.config.structure.StatefulOption;
import me.elrevan.chloride.forge.sodium.client.gui.ColorTheme;
import me.elrevan.chloride.forge.sodium.client.gui.options.control.ExternalButtonControl;
import me.elrevan.chloride.forge.sodium.client.gui.widgets.AbstractParentWidget;
import me.elrevan.chloride.forge.sodium.client.util.Dim2i;
import me.elrevan.chloride.impl.sodium.salty.SaltyAction;
import me.elrevan.chloride.impl.sodium.salty.SaltyOption;
import me.elrevan.chloride.impl.sodium.salty.SaltyOptions;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.navigation.CommonInputs;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;

import org.jetbrains.annotations.Nullable;
import org.lwjgl.glfw.GLFW;

/**
 * Rows of the settings list. Every row draws the same wide layout: the label left-aligned, the
 * value or control drawn over a shaded field on the right, and, for option rows, the undo and
 * reset buttons at the right edge.
 */
public final class OptionRows {
    /** Shade behind the value field. */
    private static final int FIELD_SHADE = 0x60000000;

    /** Row fill while idle, and the alpha of the unfilled track parts. */
    private static final int IDLE_BAR_ALPHA = 0x40000000;

    /** Text colour for a typed identifier that does not parse. */
    private static final int INVALID_INPUT_COLOR = 0xFFFF5555;

    /** Widest typeable identifier. */
    static final int IDENTIFIER_MAX_LENGTH = 256;
    /**
     * Dropdown arrows, closed and open.
     */
    private static final Component ARROW = Component.m_237113_("▼");
    private static final Component ARROW_UP = Component.m_237113_("▲");
    /**
        * Markers of identifier list entries: outlined, and filled when hovered.
        */
    static final Component ENTRY = Component.m_237113_("◇");
    static final Component ENTRY_HOVERED = Component.m_237113_("◆");
    /** Remove mark of an identifier list entry. */
    private static final Component REMOVE = Component.m_237113_("×");
    private static final Component ADD = Component.m_237113_("+");

    /** Gap between stepped segments and the height of the bar. */
    private static final int BAR_GAP = 1;
    /**
     * Bars are two pixels tall, and the slider knob reaches one bar height above and below its
     * bar.
     */
    private static final int BAR_HEIGHT = 2;

    /**
     * Distance of the track from the bottom edge of the row.
     */
    private static final int BAR_BOTTOM_MARGIN = 3;

    /**
     * Only static members and nested row types live here, so no instance is ever built.
     */
    private OptionRows() {}

    /**
     * The choices of a multi-state option.
     *
     * @param labels plain label for each choice, in cycle order
        * @param index accessor of the current choice, negative when there is none
        * @param select commit operation
     */
    public record Choices(List<Component> labels, IntSupplier index, IntConsumer select) {}

    /**
     * The undo/reset state of one row.
     *
     * @param changed whether the value differs from its applied value
     * @param appliedNonDefault whether the applied value differs from the option's default
     * @param restore operation that returns the value to its applied value
     * @param reset operation that returns the value to its default value
     */
    public record OptionState(BooleanSupplier changed, BooleanSupplier appliedNonDefault, Runnable restore,
            Runnable reset) {
            /** The same state, running {@code refresh} after each restore and reset. */
            public OptionState refreshing(Runnable refresh) {
                // Only restore and reset are wrapped, while changed and appliedNonDefault are
                // shared with this state. Refresh runs after the wrapped action, so it sees the
                // restored or reset value.
                return new OptionState(this.changed, this.appliedNonDefault, () -> {
                    this.restore.run();
                    refresh.run();
                }, () -> {
                    this.reset.run();
                    refresh.run();
                });
            }
        }

    /** State of any sodium {@link StatefulOption}. */
    public static <V> OptionState state(StatefulOption<V> option) {
        // The default is resolved against ConfigManager.CONFIG and compared with Objects.equals,
        // so two null values count as equal. Restore writes the applied value back through
        // modifyValue.
        return new OptionState(option::hasChanged,
                () -> !Objects.equals(option.getAppliedValue(), option.getDefaultValue().get(ConfigManager.CONFIG)),
                () -> option.modifyValue(option.getAppliedValue()), option::resetToDefault);
    }

    /** State of a salty option. */
    public static OptionState state(SaltyOption<?> option) {
            // Every operation is delegated to the salty option, and appliedNonDefault is the
            // negation of appliedDefault.
            return new OptionState(option::changed,
                    () -> !option.appliedDefault(), option::restore, option::reset);
        }

    /**
     * Base of all rows: background, label, value text and track geometry, and click forwarding
     * to the children while hovered.
     */
    public abstract static class Row extends AbstractParentWidget {

        /**
         * The owning list, read for the scroll offset in getY and for the screen callbacks of the
         * subclasses.
         */
        protected final SettingsList list;

        protected final ColorTheme theme;

        /**
            * Fitted label strings, one per modified/disabled combination, cleared when the name
            * changes.
            */
        private final String[] labels = new String[4];

        /**
         * The Component the cached labels were built from. It is compared by reference, so a new
         * but equal Component still clears the cache.
         */
        private Component labelSource;

        protected Row(SettingsList list, Dim2i dim, ColorTheme theme) {
            super(dim);

            this.list = list;
            this.theme = theme;
        }

        /** The generic option, or {@code null} for a row that is not one. */
        @Nullable
        public Option option() {
            // Rows without an option, such as identifier entries and the add row, keep this null.
            return null;
        }

        /** Left edge of the value field. */
        public int fieldX() {
            // Measured up to contentLimitX, so in value rows the button strip is left out of the
            // width.
            int width = this.contentLimitX() - this.getX();

            // The field width is half the content width, scaled by 85% and then by 75%, with
            // integer division at each step, then rounded down to a multiple of 10. For a content
            // width of 300 the steps give 150, 127, 95 and 9, so the field starts 90 pixels left
            // of contentLimitX.
            return this.contentLimitX() - (width / 2) * 85 / 100 * 75 / 100 / 10 * 10;
        }

        /** Right edge of the value field. */
        public int contentLimitX() {
            // ValueRow overrides this to leave room for its buttons; other rows use the full
            // width.
            return this.getLimitX();
        }

        /** The row fill, darker while hovered, and optionally the shaded value field. */
        protected void drawBackground(GuiGraphics graphics, int mouseX, int mouseY, boolean field) {
            // hovered is recomputed here each frame and read later by drawLabel and the
            // subclasses, so drawBackground must run before them.
            this.hovered = this.m_5953_(mouseX, mouseY);

            // Both fills are black with only an alpha, and the field shade is drawn over this
            // fill.
            drawRect(graphics, this.getX(), this.getY(), this.getLimitX(), this.getLimitY(),
                    this.hovered ? 0xE0000000 : IDLE_BAR_ALPHA);

            if (field) {
                drawRect(graphics, this.fieldX(), this.getY(), this.contentLimitX(), this.getLimitY(),
                        FIELD_SHADE);
            }
        }

        /**
         * The label: italic with a trailing star when modified, grey and struck through when disabled.
         */
        protected void drawLabel(GuiGraphics graphics, Component name, boolean enabled, boolean modified) {
            if (name != this.labelSource) {
                this.labelSource = name;
                Arrays.fill(this.labels, null);
            }

            // Bit 0 marks modified and bit 1 marks disabled, giving indexes 0 to 3 into the
            // four-slot cache. A modified, disabled row uses slot 3.
            int state = (modified ? 1 : 0) | (enabled ? 0 : 2);
            String label = this.labels[state];

            if (label == null) {
                // The label may use the space from 6 pixels in from the left edge to 6 pixels
                // before fieldX. The star is part of the text passed to truncateTextToFit.
                String fitted = this.truncateTextToFit(modified ? name.getString() + " *" : name.getString(),
                        this.fieldX() - this.getX() - 12);

                // Formatting codes are added after fitting, so they are not part of the measured
                // width. The disabled styling takes precedence over the italic of a modified row.
                label = this.labels[state] = !enabled
                        ? "" + ChatFormatting.GRAY + ChatFormatting.STRIKETHROUGH + fitted
                        : modified ? "" + ChatFormatting.ITALIC + fitted : fitted;
            }

            // The colour is grey when disabled, otherwise the theme colour while hovered,
            // otherwise white.
            this.drawString(graphics, label, this.getX() + 6, this.baseline(),
                    !enabled ? 0xFFAAAAAA : this.hovered ? this.theme.theme : 0xFFFFFFFF);
        }

        /** The value, centred in the field less the reserved width, truncated when too wide. */
        protected void drawValue(GuiGraphics graphics, Component value, boolean enabled, int reserved) {
            int color = enabled ? 0xFFFFFFFF : 0xFFAAAAAA;
            // reserved is space kept at the right of the field for a marker such as a dropdown
            // arrow.
            int available = this.contentLimitX() - this.fieldX() - reserved;
            int width = this.font.m_92852_(value);

            // Text is truncated only when it does not fit. The fitted string is measured again so
            // it is centred by its actual width.
            if (width > available) {
                String fitted = this.truncateTextToFit(value.getString(), available);

                this.drawString(graphics, fitted,
                        (this.fieldX() + this.contentLimitX() - reserved - this.font.m_92895_(fitted)) / 2,
                        this.baseline(), color);

                return;
            }

            // Centres the text in the span from fieldX to contentLimitX minus reserved. For a
            // field from 310 to 400, with nothing reserved and a width of 40, x is (310 + 400 -
            // 40) / 2 = 335, so the text spans 335 to 375 around the middle at 355.
            this.drawString(graphics, value, (this.fieldX() + this.contentLimitX() - reserved - width) / 2,
                    this.baseline(), color);
        }

        /** The baseline of the row text: around the center. */
        protected int baseline() {
            // The offset of 4 is half of the 9-pixel line height used elsewhere in this file,
            // rounded down.
            return this.getCenterY() - 4;
        }

        /** Left edge of the track, inset from the field start. */
        protected int trackX() {
            return this.fieldX() + 6;
        }

        protected int trackWidth() {
            // The track is inset 6 pixels at both ends of the field. For a field from 310 to 400
            // it runs from 316 to 394, which is 78 pixels wide.
            return (this.contentLimitX() - 6) - this.trackX();
        }

        protected int trackY() {
            // The bar's top sits BAR_BOTTOM_MARGIN above the row bottom, so a BAR_HEIGHT bar ends
            // one pixel above that bottom.
            return this.getLimitY() - BAR_BOTTOM_MARGIN;
        }

        /**
         * Returns the laid-out y minus the list scroll, so a row scrolled by 40 reports a y 40
         * less than its dimension holds. All row geometry in this file is computed from this
         * value, so it follows scrolling without rebuilding the dimensions.
         */
        @Override
        public int getY() {
            return super.getY() - this.list.getScrollAmount();
        }

        /**
         * Children get the click only when m_5953_ holds for this row at that point.
         */
        @Override
        public boolean m_6375_(double mouseX, double mouseY, int button) {
            return this.m_5953_(mouseX, mouseY) && super.m_6375_(mouseX, mouseY, button);
        }
    }

    /**
     * A row with an option behind it, with undo and reset buttons at its right edge.
     */
    public abstract static class ValueRow extends Row {

        protected final Option option;

        /**
         * Supplies the label's modified flag, plus the visibility tests and actions of both
         * buttons.
         */
        private final OptionState state;
        private final OptionActionButton undo;
        private final OptionActionButton reset;

        protected ValueRow(SettingsList list, Dim2i dim, Option option, OptionState state, ColorTheme theme) {
            this(list, dim, option, state, () -> true, theme);
        }

        protected ValueRow(SettingsList list, Dim2i dim, Option option, OptionState state,
                BooleanSupplier actionsShown, ColorTheme theme) {
            super(list, dim, theme);

            this.option = option;
            this.state = state;

            // The lock is read once, at construction, so a locked option shows neither button for
            // the life of this row.
            boolean locked = SaltyOptions.locked(SaltyOptions.id(option));
            // Undo shows only for a pending change. Reset shows only when the applied value
            // differs from the default. Both also require actionsShown.
            this.undo = new OptionActionButton(this, OptionActionButton.Type.UNDO,
                    () -> !locked && actionsShown.getAsBoolean() && state.changed().getAsBoolean(), state.restore());
            this.reset = new OptionActionButton(this, OptionActionButton.Type.RESET,
                    () -> !locked && actionsShown.getAsBoolean() && state.appliedNonDefault().getAsBoolean(),
                    state.reset());

            this.addRenderableChild(this.undo);
            this.addRenderableChild(this.reset);
        }

        @Override
        public Option option() {
            return this.option;
        }

        /**
         * The value drawn as a check box, filled when ticked.
         */
        protected final void drawCheck(GuiGraphics graphics, boolean ticked) {
            boolean enabled = this.option.isEnabled();

            // Draws a 10 by 10 box centred in the field. For a field from 310 to 400, x is 350, so
            // the box spans 350 to 360.
            int x = (this.fieldX() + this.contentLimitX() - 10) / 2;
            int y = this.getCenterY() - 5;
            int limitX = x + 10;
            int limitY = y + 10;
            int color = !enabled ? 0xFFAAAAAA : ticked ? this.theme.theme : 0xFFFFFFFF;

            if (ticked) {
                // The fill is inset 2 pixels on each side, leaving a 6 by 6 square inside the
                // border.
                drawRect(graphics, x + 2, y + 2, limitX - 2, limitY - 2, color);
            }

            drawBorder(graphics, x, y, limitX, limitY, color);
        }

        @Override
        public int contentLimitX() {
            // Two squares of the row height are kept at the right edge for the undo and reset
            // buttons. A 20-pixel row ending at 400 has its content end at 360.
            return this.getLimitX() - this.getHeight () * 2;
        }

        protected void drawRow(GuiGraphics graphics, int mouseX, int mouseY) {
            this.drawRow(graphics, mouseX, mouseY, this.option.getName());
        }

        protected void drawRow(GuiGraphics graphics, int mouseX, int mouseY, Component name) {
            this.drawBackground(graphics, mouseX, mouseY, true);
            // The label's star and italic follow only pending changes, as reported by
            // state.changed.
            this.drawLabel(graphics, name, this.option.isEnabled(), this.state.changed().getAsBoolean());
            this.undo.m_88315_(graphics, mouseX, mouseY, 0);
            this.reset.m_88315_(graphics, mouseX, mouseY, 0);
        }

        /** Whether the control is shown; only a stateful option can hide it. */
        protected boolean showControl() {
            // An option that is not a StatefulOption always shows its control.
            return !(this.option instanceof StatefulOption<?> stateful) || stateful.showControl();
        }

        @Override
        public boolean m_6375_(double mouseX, double mouseY, int button) {
            if (!this.m_5953_(mouseX, mouseY)) {
                return false;
            }

            // Handling order: undo, then reset, then any click at or right of contentLimitX is
            // swallowed so the button strip never reaches the control, and only then are the
            // children asked. Subclasses read false as a click meant for their own control.
            return (this.undo.m_6375_(mouseX, mouseY, button) || this.reset.m_6375_(mouseX, mouseY, button))
                    || (mouseX >= this.contentLimitX() || super.m_6375_(mouseX, mouseY, button));
        }
    }

    /** Boolean: a click flips the value, shown as a check box. */
    public static final class Toggle extends ValueRow {

        private final BooleanOption option;

        public Toggle(SettingsList list, Dim2i dim, BooleanOption option, ColorTheme theme) {
            super(list, dim, option, state(option), theme);

            this.option = option;
        }

        /** The displayed boolean option. */
        public BooleanOption booleanOption() {
            return this.option;
        }

        @Override
        public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float delta) {
            this.drawRow(graphics, mouseX, mouseY);

            if (!this.showControl()) {
                return;
            }

            this.drawCheck(graphics, this.option.getValidatedValue());
        }

        /**
         * Flips the value only when no button or child consumed the click, the option is enabled
         * and button 0 was used. The result is whether the point is over the row, even when
         * nothing changed.
         */
        @Override
        public boolean m_6375_(double mouseX, double mouseY, int button) {
            if (!super.m_6375_(mouseX, mouseY, button)) {
                if (this.option.isEnabled() && button == 0 && this.m_5953_(mouseX, mouseY)) {
                    this.playClickSound();
                    this.option.modifyValue(!this.option.getValidatedValue());
                }
            }

            return this.m_5953_(mouseX, mouseY);
        }
    }

    /**
     * Integer: the formatted value, and a track along the row bottom that the mouse or the
     * arrow keys drive.
     */
    public static final class Slider extends ValueRow {

        private final IntegerOption option;

        /**
         * Set when a button 0 click lands in the field. It is cleared on the next press and on
         * release, and drags apply only while it is set.
         */
        private boolean held;

        /** The value the cached text was formatted for. */
        private int shown = Integer.MIN_VALUE;

        private Component text;

        public Slider(SettingsList list, Dim2i dim, IntegerOption option, ColorTheme theme) {
            super(list, dim, option, state(option), theme);

            this.option = option;
        }

        @Override
        public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float delta) {
            this.drawRow(graphics, mouseX, mouseY);

            if (!this.showControl()) {
                return;
            }

            boolean enabled = this.option.isEnabled();
            int value = this.option.getValidatedValue();

            // Formats again only when the validated value differs from the cached one. Starting at
            // MIN_VALUE, together with the null check, forces the first format.
            if (value != this.shown || this.text == null) {
                this.shown = value;
                this.text = this.option.formatValue(value);
            }

            this.drawValue(graphics, this.text, enabled, 0);

            // The track: a faint full bar, the part up to the value filled, and a knob at its end.
            SteppedValidator range = this.option.getSteppedValidator();
            int width = this.trackWidth();
            // The share of the range the value covers. Math.max(1, ...) stops a zero-width range
            // from dividing by zero. With min 0, max 100, value 25 and a 200-pixel track, filled
            // is 50.
            int filled = (int) (width * Mth.m_14008_((double) (value - range.min()) / Math.max(1, range.max() - range.min()), 0, 1));
            int y = this.trackY();
            int color = enabled ? this.theme.theme : 0xFFAAAAAA;

            // Faint full-length bar: the colour's RGB is kept and its alpha is replaced by that of
            // IDLE_BAR_ALPHA.
            drawRect(graphics, this.trackX(), y, this.trackX() + width, y + BAR_HEIGHT, color & 0x00FFFFFF | IDLE_BAR_ALPHA);
            drawRect(graphics, this.trackX(), y, this.trackX() + filled, y + BAR_HEIGHT, color);
            // A 2-pixel knob centred on the end of the fill, from one bar height above the bar to
            // one bar height below it.
            drawRect(graphics, this.trackX() + filled - 1, y - BAR_HEIGHT, this.trackX() + filled + 1,
                    y + BAR_HEIGHT + BAR_HEIGHT, enabled ? 0xFFFFFFFF : 0xFFAAAAAA);
        }

        private void applyMouse(double mouseX) {
            SteppedValidator range = this.option.getSteppedValidator();
            // The pointer's position as a fraction of the track, passed through Mth.m_14008_ with
            // bounds 0 and 1.
            double progress = Mth.m_14008_((mouseX - this.trackX()) / this.trackWidth(), 0, 1);

            // Snaps to the nearest step counted from min. With min 2, max 32, step 2 and progress
            // 0.5, 0.5 × 30 / 2 = 7.5 rounds to 8, giving 2 + 8 × 2 = 18.
            this.option.modifyValue(range.min() +
                    (range.step() * (int) Math.round(progress * (range.max() - range.min()) / range.step())));
        }

        @Override
        public boolean m_6375_(double mouseX, double mouseY, int button) {
            // Cleared on every press, so a press consumed elsewhere never leaves an earlier drag
            // running.
            this.held = false;

            if (super.m_6375_(mouseX, mouseY, button)) {
                return true;
            }

            if (this.option.isEnabled() && button == 0 && this.m_5953_(mouseX, mouseY)) {
                // A click on the label part is consumed but changes nothing and starts no drag.
                if (mouseX >= this.fieldX()) {
                    this.applyMouse(mouseX);
                    this.held = true;
                }

                return true;
            }

            return false;
        }

        @Override
        public boolean m_7979_(double mouseX, double mouseY, int button, double deltaX, double deltaY) {
            // A drag is ignored unless a field click on this row started it.
            if (!this.held) {
                return false;
            }

            this.applyMouse(mouseX);

            return true;
        }

        @Override
        public boolean m_6348_(double mouseX, double mouseY, int button) {
            if (!this.held) {
                return false;
            }

            // The click sound plays once per drag, on release rather than on press.
            this.held = false;
            this.playClickSound();

            return true;
        }

        @Override
        public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
            // Keys act only while m_93696_ holds and the option is enabled. Each arrow key moves
            // one step from the validated value, and no bounds are checked here.
            if (this.m_93696_() && this.option.isEnabled()) {
                SteppedValidator range = this.option.getSteppedValidator();

                if (keyCode == GLFW.GLFW_KEY_LEFT) {
                    this.option.modifyValue(this.option.getValidatedValue() - range.step());
                }
                else if (keyCode == GLFW.GLFW_KEY_RIGHT) {
                    this.option.modifyValue(this.option.getValidatedValue() + range.step());
                }
                else {
                    // Any other key falls through as unhandled.
                    return false;
                }

                return true;
            }

            return false;
        }
    }

    /**
     * A multi-state option: the value shows the current label, and a click steps to the next
     * choice, wrapping around; with shift held it steps back.
     */
    public static final class Cycler extends ValueRow {

        private final Choices choices;

        public Cycler(SettingsList list, Dim2i dim, StatefulOption<?> option, Choices choices, ColorTheme theme) {
            super(list, dim, option, state(option), theme);

            this.choices = choices;
        }

        @Override
        public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float delta) {
            this.drawRow(graphics, mouseX, mouseY);

            if (!this.showControl()) {
                return;
            }

            boolean enabled = this.option.isEnabled();
            // A negative index draws no value text, and the track below then has no highlighted
            // segment.
            int index = this.choices.index().getAsInt();

            if (index >= 0) {
                this.drawValue(graphics, this.choices.labels().get(index), enabled, 0);
            }

            // The track: one segment per choice, the current one taking the theme colour.
            int count = this.choices.labels().size();

            // With no choices there is nothing to split the track into.
            if (count == 0) {
                return;
            }

            // Segment widths are equal after the gaps. For a 100-pixel track and 3 choices, (100 -
            // 2) / 3 = 32, placed at offsets 0, 33 and 66, and the remaining pixels at the right
            // stay empty.
            int width = (this.trackWidth() - (count - 1) * BAR_GAP) / count;
            int color = enabled ? this.theme.theme : 0xFFAAAAAA;
            int idle = color & 0x00FFFFFF | IDLE_BAR_ALPHA;

            for (int i = 0; i < count; i++) {
                int x = this.trackX() + i * (width + BAR_GAP);

                drawRect(graphics, x, this.trackY(), x + width, this.trackY() + BAR_HEIGHT, i == index ? color : idle);
            }
        }

        private void cycle(boolean reverse) {
            int count = this.choices.labels().size();
            int index = this.choices.index().getAsInt();

            this.playClickSound();
            // floorMod wraps in both directions. With 3 choices, stepping back from 0 gives 2 and
            // stepping forward from 2 gives 0. A current index of -1 steps forward to 0 or back to
            // 1.
            this.choices.select().accept(Math.floorMod(index + (reverse ? -1 : 1), count));
        }

        @Override
        public boolean m_6375_(double mouseX, double mouseY, int button) {
            if (!super.m_6375_(mouseX, mouseY, button)) {
                if (this.option.isEnabled() && button == 0 && this.m_5953_(mouseX, mouseY)) {
                    // The result of Screen.m_96638_ decides the direction.
                    this.cycle(Screen.m_96638_());
                }
            }

            return this.m_5953_(mouseX, mouseY);
        }

        @Override
        public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
            // Keyboard cycling needs m_93696_ to hold, a key accepted by CommonInputs.m_278691_,
            // and an enabled option.
            if (this.m_93696_() && CommonInputs.m_278691_(keyCode) && this.option.isEnabled()) {
                this.cycle(Screen.m_96638_());
                return true;
            }

            return false;
        }
    }

    /**
     * A multi-state option shown as a dropdown: the row shows the current choice, and a click
     * asks the screen to open the list of choices.
     */
    public static final class Dropdown extends ValueRow {

        private final ResourceLocation id;
        private final Choices choices;

        /**
         * The OptionState comes from the caller, unlike Toggle, Slider and Cycler, which derive it
         * from their option.
         */
        public Dropdown(SettingsList list, Dim2i dim, Option option, ResourceLocation id, Choices choices,
                OptionState state, ColorTheme theme) {
            super(list, dim, option, state, theme);

            this.id = id;
            this.choices = choices;
        }

        /** Identity by which the screen tracks whether this dropdown is open. */
        public ResourceLocation id() {
            return this.id;
        }

        /** The choices this dropdown lists. */
        public Choices choices() {
            return this.choices;
        }

        @Override
        public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float delta) {
            this.drawRow(graphics, mouseX, mouseY);

            if (!this.showControl()) {
                return;
            }

            boolean enabled = this.option.isEnabled();
            // The arrow points up while the screen reports this id as open.
            Component arrow = this.list.screen().dropdownOpen(this.id) ? ARROW_UP : ARROW;
            // The arrow's width plus 6 pixels is reserved, so the value centres in the part of the
            // field left of the arrow.
            int reserved = this.font.m_92852_(arrow) + 6;
            int index = this.choices.index().getAsInt();

            if (index >= 0) {
                this.drawValue(graphics, this.choices.labels().get(index), enabled, reserved);
            }

            // The arrow's right edge sits 6 pixels inside contentLimitX.
            this.drawString(graphics, arrow, this.contentLimitX() - 6 - this.font.m_92852_(arrow), this.baseline(),
                    enabled ? this.theme.theme : 0xFFAAAAAA);
        }

        @Override
        public boolean m_6375_(double mouseX, double mouseY, int button) {
            if (!super.m_6375_(mouseX, mouseY, button)) {
                if (this.option.isEnabled() && button == 0 && this.m_5953_(mouseX, mouseY)) {
                    this.playClickSound();
                    // Passes this row, its id and its choices to the screen's openDropdown.
                    this.list.screen().openDropdown(this, this.id, this.choices);
                }
            }

            return this.m_5953_(mouseX, mouseY);
        }
    }

    /** External button row: a click hands the current screen to the option's screen consumer. */
    public static final class External extends Row {

        private final ExternalButtonOption option;
        /**
         * The screen passed to the option's consumer on a click; it is fixed when the row is
         * built.
         */
        private final Screen screen;

        /**
         * Extends Row rather than ValueRow, so there are no undo or reset buttons and the field
         * runs to the row's right edge.
         */
        public External(SettingsList list, Dim2i dim, ExternalButtonOption option, Screen screen, ColorTheme theme) {
            super(list, dim, theme);

            this.option = option;
            this.screen = screen;
        }

        @Override
        public Option option() {
            return this.option;
        }

        @Override
        public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float delta) {
            boolean enabled = this.option.isEnabled();

            this.drawBackground(graphics, mouseX, mouseY, true);
            this.drawLabel(graphics, this.option.getName(), enabled, false);
            this.drawValue(graphics, ExternalButtonControl.formatExternalButtonText(enabled, this.theme), enabled, 0);
        }

        @Override
        public boolean m_6375_(double mouseX, double mouseY, int button) {
            // Does not call super, so no child sees the click. The click is consumed only when it
            // triggers the consumer.
            if (button == 0 && this.option.isEnabled() && this.m_5953_(mouseX, mouseY)) {
                this.playClickSound();
                this.option.getCurrentScreenConsumer().accept(this.screen);

                return true;
            }

            return false;
        }
    }

    /** A row that runs its action when clicked, shown as an arrow and the action's label. */
    public static final class Action extends Row {

        private final Option option;
        private final SaltyAction action;

        public Action(SettingsList list, Dim2i dim, Option option, SaltyAction action, ColorTheme theme) {
            super(list, dim, theme);

            this.option = option;
            this.action = action;
        }

        @Override
        public Option option() {
            return this.option;
        }

        @Override
        public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float delta) {
            boolean enabled = this.option.isEnabled();

            this.drawBackground(graphics, mouseX, mouseY, true);
            this.drawLabel(graphics, this.option.getName(), enabled, false);
            // The arrow takes the theme's RGB with the alpha masked off.
            var arrow = Component.m_237113_("▶ ").m_130948_(Style.f_131099_
                    .m_178520_(this.theme.theme & 0x00FFFFFF));
            // The action label is underlined while hovered and enabled, and styled with RESET
            // otherwise.
            this.drawValue(graphics, arrow.m_6881_().m_7220_(this.action.label().m_6881_()
                    .m_130940_(this.hovered && enabled ? ChatFormatting.UNDERLINE : ChatFormatting.RESET)), enabled, 0);
        }

        @Override
        public boolean m_6375_(double mouseX, double mouseY, int button) {
            if (button == 0 && this.option.isEnabled() && this.m_5953_(mouseX, mouseY)) {
                this.playClickSound();
                // The action runs straight away; nothing is left pending, so there is nothing to
                // undo.
                this.action.run();

                return true;
            }

            return false;
        }
    }

    /** One entry of a choices option, shown as a check box; a click selects it. */
    public static final class Flag extends ValueRow {

        private final SaltyOption.Choices value;
        private final String entry;
        private final Component name;

        public Flag(SettingsList list, Dim2i dim, Option option, SaltyOption.Choices value, String entry,
                ColorTheme theme) {
            // Only the row whose entry equals the current value shows the undo and reset buttons.
            super(list, dim, option, state(value), () -> entry.equals(value.value()), theme);

            this.value = value;
            this.entry = entry;
            this.name = Component.m_237113_(entry);
        }

        @Override
        public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float delta) {
            // The label is the entry text, not the option's name.
            this.drawRow(graphics, mouseX, mouseY, this.name);

            if (!this.showControl()) {
                return;
            }

            this.drawCheck(graphics, this.entry.equals(this.value.value()));
        }

        @Override
        public boolean m_6375_(double mouseX, double mouseY, int button) {
            if (!super.m_6375_(mouseX, mouseY, button)) {
                if (this.option.isEnabled() && button == 0 && this.m_5953_(mouseX, mouseY)) {
                    this.playClickSound();
                    // The entry becomes the value, so selecting an entry deselects the others.
                    // Clicking the selected entry writes the same value again.
                    this.value.value(this.entry);
                }
            }

            return this.m_5953_(mouseX, mouseY);
        }
    }

    /** A free-form text entry that writes every edit through to the option value. */
    public static final class Text extends ValueRow {
            private final SaltyOption.Text value;
            private final EditBox box;

            public Text(SettingsList list, Dim2i dim, Option option, SaltyOption.Text value, ColorTheme theme) {
                // Restore and reset are each followed by the screen's refresh.
                super(list, dim, option, state(value).refreshing(list.screen()::refresh), theme);

                this.value = value;
                // 9 is the font line height.
                this.box = new EditBox(this.font, this.fieldX() + 6, dim.getCenterY()
                        - 9 / 2, this.contentLimitX() - this.fieldX() - 12,
                        dim.height(), option.getName());
                // The box spans the field less 6 pixels at each end, measured once here. Only its
                // vertical position is updated later.
                this.box.m_94199_(value.maxLength);
                this.box.m_94182_(false);
                this.box.m_94144_(value.value());
                this.box.m_94151_(value::value);

                this.addRenderableChild(this.box);
            }

            @Override
            public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float delta) {
                this.drawRow(graphics, mouseX, mouseY);

                if (!this.showControl()) {
                    return;
                }

                // The box's m_94186_ flag follows the option's enabled state every frame.
                this.box.m_94186_(this.option.isEnabled());
                // The position is applied again every frame, because getY changes with scrolling
                // while the box was placed from dim.
                this.box.m_253211_(this.getCenterY() - 9 / 2);
                this.box.m_88315_(graphics, mouseX, mouseY, delta);
            }

            @Override
            public void m_93692_(boolean focused) {
                // The box, or null when the row loses focus, is passed to m_7522_ along with the
                // row's own focus change.
                super.m_93692_(focused);
                this.m_7522_(focused ? this.box : null);
            }
        }

    /**
     * A registry id list: one value row that shows the entry count and, when clicked, toggles
     * the expanded list below it.
     */
    public static final class Identifiers extends ValueRow {

        /** Collapsed marker; expanded uses {@link OptionRows#ARROW}. */
        private static final Component COLLAPSED = Component.m_237113_("▶");

        private final ResourceLocation id;
        private final SaltyOption.Identifiers value;

        public Identifiers(SettingsList list, Dim2i dim, Option option, ResourceLocation id, SaltyOption.Identifiers value,
                ColorTheme theme) {
            // Restore and reset also refresh the screen.
            super(list, dim, option, state(value).refreshing(list.screen()::refresh), theme);

            this.id = id;
            this.value = value;
        }

        @Override
        public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float delta) {
            this.drawRow(graphics, mouseX, mouseY);

            if (!this.showControl()) {
                return;
            }

            boolean enabled = this.option.isEnabled();
            // ARROW while the screen reports this id as expanded, COLLAPSED otherwise.
            Component arrow = this.list.screen().expanded(this.id) ? ARROW : COLLAPSED;
            int reserved = this.font.m_92852_(arrow) + 6;

            // The value text is the current entry count, for example "3" for three ids.
            this.drawValue(graphics, Component.m_237113_(String.valueOf(this.value.value().size())), enabled, reserved);
            this.drawString(graphics, arrow, this.contentLimitX() - 6 - this.font.m_92852_(arrow), this.baseline(),
                    enabled ? this.theme.theme : 0xFFAAAAAA);
        }

        @Override
        public boolean m_6375_(double mouseX, double mouseY, int button) {
            // Buttons and the right-hand strip take priority; only after them does a button 0
            // click on an enabled option toggle expansion.
            if (super.m_6375_(mouseX, mouseY, button)) {
                return true;
            }

            if (button == 0 && this.option.isEnabled() && this.m_5953_(mouseX, mouseY)) {
                this.playClickSound();
                this.list.screen().toggleExpanded(this.id);

                return true;
            }

            return false;
        }
    }

    /**
     * One entry of an expanded identifier list: the truncated identifier with a removal
     * button.
     */
    public static final class Entry extends Row {

        private final SaltyOption.Identifiers value;
        private final ResourceLocation entry;
        private final String text;

        public Entry(SettingsList list, Dim2i dim, SaltyOption.Identifiers value, ResourceLocation entry,
                ColorTheme theme) {
            super(list, dim, theme);

            this.value = value;
            this.entry = entry;
            // The string form is built once. It is truncated at draw time to the space between the
            // text start and the remove mark.
            this.text = entry.toString();
        }

        @Override
        public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float delta) {
            this.drawBackground(graphics, mouseX, mouseY, false);

            Component marker = this.hovered ? ENTRY_HOVERED : ENTRY;
            int markerX = this.getX() + 6;
            // The text starts 3 pixels after the marker, which sits 6 pixels in from the left
            // edge.
            int textX = markerX + this.font.m_92852_(marker) + 3;
            int removeX = this.getLimitX() - 6 - this.font.m_92852_(REMOVE);

            this.drawString(graphics, marker, markerX, this.baseline(), this.theme.theme);
            this.drawString(graphics, this.truncateTextToFit(this.text, removeX - 6 - textX), textX,
                    this.baseline(), this.hovered ? this.theme.theme : 0xFFFFFFFF);
            // The remove mark is grey until the row is hovered, then it takes the theme colour.
            this.drawString(graphics, REMOVE, removeX, this.baseline(), this.hovered ? this.theme.theme : 0xFFAAAAAA);
        }

        @Override
        public boolean m_6375_(double mouseX, double mouseY, int button) {
            // The hit area is the remove mark plus the 6-pixel gap to its left, so anything at or
            // right of removeX - 6 counts. The rest of the row does not consume the click.
            if (button == 0 && this.m_5953_(mouseX, mouseY) && !(mouseX < this.getLimitX() - 6 - 6 - this.font.m_92852_(REMOVE))) {
                this.playClickSound();
                // The entry is removed from the list returned by value(), and then the screen's
                // refresh is called.
                this.value.value().remove(this.entry);
                this.list.screen().refresh();

                return true;
            }

            return false;
        }
    }

    /** The add row closing an expanded identifier list: a hinted entry box and a plus button. */
    public static final class Input extends Row {

        private final SaltyOption.Identifiers value;
        private final EditBox box;

        public Input(SettingsList list, Dim2i dim, SaltyOption.Identifiers value, ColorTheme theme) {
            super(list, dim, theme);

            this.value = value;

            // 9 is the font line height.
            this.box = new EditBox(this.font, dim.x() + 6, dim.getCenterY() - 9 / 2,
                    dim.width() - 6 - 20, dim.height(), Component.m_237115_("chloride.settings.list.add"));
            // The box is placed from dim when the row is built. It spans the row less 6 pixels on
            // the left and 20 on the right, where the plus mark is drawn.
            this.box.m_94182_(false);
            this.box.m_94199_(IDENTIFIER_MAX_LENGTH);
            this.box.m_257771_(Component.m_237115_("chloride.settings.list.add").m_130940_(ChatFormatting.GRAY));
            // Non-empty text whose ResourceLocation.m_135820_ result is null turns
            // INVALID_INPUT_COLOR. Empty or parsable text is white.
            this.box.m_94151_(text -> this.box
                    .m_94202_(text.isEmpty() || ResourceLocation.m_135820_(text) != null ? 0xFFFFFFFF : INVALID_INPUT_COLOR));

            this.addRenderableChild(this.box);
        }

        @Override
        public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float delta) {
            this.drawBackground(graphics, mouseX, mouseY, false);

            // Applied again every frame, because getY follows the list scroll while the box was
            // placed from dim.
            this.box.m_253211_(this.getCenterY() - 9 / 2);
            this.drawString(graphics, ADD, this.getLimitX() - 6 - this.font.m_92852_(ADD), this.baseline(),
                    this.hovered ? this.theme.theme : 0xFFFFFFFF);

            // super draws the children last, so the box appears over the background and beside the
            // plus mark.
            super.m_88315_(graphics, mouseX, mouseY, delta);
        }

        @Override
        public boolean m_6375_(double mouseX, double mouseY, int button) {
            // A button 0 click at or right of the plus mark, less a 6-pixel margin, commits. Any
            // other click goes to the children, such as the box.
            if (button == 0 && this.m_5953_(mouseX, mouseY)
                    && mouseX >= this.getLimitX() - 6 - 6 - this.font.m_92852_(ADD)) {
                this.commit();

                return true;
            }

            return super.m_6375_(mouseX, mouseY, button);
        }

        @Override
        public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
            // A key accepted by CommonInputs.m_278691_ commits only while m_93696_ holds for the
            // box; other keys go to the parent.
            if (CommonInputs.m_278691_(keyCode) && this.box.m_93696_()) {
                this.commit();

                return true;
            }

            return super.m_7933_(keyCode, scanCode, modifiers);
        }

        private void commit() {
            // Empty text is skipped before parsing. A null result from parsing marks text that
            // does not parse.
            ResourceLocation entry = this.box.m_94155_().isEmpty() ? null : ResourceLocation.m_135820_(this.box.m_94155_());

            // Empty text, text that does not parse, or an identifier already in the list, is
            // ignored without a sound, and the typed text is kept.
            if (entry == null || this.value.value().contains(entry)) {
                return;
            }

            this.playClickSound();
            // The new id is added to the list returned by value(), and then the screen's refresh
            // is called.
            this.value.value().add(entry);
            this.list.screen().refresh();
        }

        @Override
        public void m_93692_(boolean focused) {
            // As in Text, the box, or null when the row loses focus, is passed to m_7522_ along
            // with the row's own focus change.
            super.m_93692_(focused);
            this.m_7522_(focused ? this.box : null);
        }
    }
}
