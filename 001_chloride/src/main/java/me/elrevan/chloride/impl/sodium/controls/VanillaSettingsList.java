/*
 * A vanilla-styled scrolling list that shows one settings page, or grouped search results, as rows
 * of up to two controls with bold header rows between groups. showPage and showResults both start
 * by calling m_93516_, emptying shown and dropping the pending row, then pass each option to
 * addOption. addOption picks a widget from the option's Salty entry first and from the option's
 * own type second, and addControl packs the widgets into the pending row, opening a new row when
 * it is full or was set to null. Rows place, size and enable their widgets on every render, so
 * layout follows the list width and option state.
 */
package me.elrevan.chloride.impl.sodium.controls;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;

import me.elrevan.chloride.forge.sodium.api.config.option.SteppedValidator;
import me.elrevan.chloride.forge.sodium.client.config.structure.BooleanOption;
import me.elrevan.chloride.forge.sodium.client.config.structure.EnumOption;
import me.elrevan.chloride.forge.sodium.client.config.structure.ExternalButtonOption;
import me.elrevan.chloride.forge.sodium.client.config.structure.IntegerOption;
import me.elrevan.chloride.forge.sodium.client.config.structure.ModOptions;
import me.elrevan.chloride.forge.sodium.client.config.structure.Option;
import me.elrevan.chloride.forge.sodium.client.config.structure.OptionGroup;
import me.elrevan.chloride.forge.sodium.client.config.structure.Page;
import me.elrevan.chloride.forge.sodium.client.config.structure.StatefulOption;
import me.elrevan.chloride.forge.sodium.client.gui.options.control.ExternalButtonControl;
import me.elrevan.chloride.forge.sodium.client.util.Dim2i;
import me.elrevan.chloride.impl.sodium.salty.SaltyAction;
import me.elrevan.chloride.impl.sodium.salty.SaltyEntry;
import me.elrevan.chloride.impl.sodium.salty.SaltyOption;
import me.elrevan.chloride.impl.sodium.salty.SaltyOptions;
import me.elrevan.chloride.impl.sodium.screens.SaltySettingsScreen;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractSliderButton;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.ContainerObjectSelectionList;
import net.minecraft.client.gui.components.CycleButton;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.narration.NarratableEntry;
import net.minecraft.client.gui.navigation.CommonInputs;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;

import org.jetbrains.annotations.Nullable;

public final class VanillaSettingsList extends ContainerObjectSelectionList<VanillaSettingsList.Entry> implements SettingsView {
    private static final int ROW_WIDTH = 310;
    private static final int ROW_HEIGHT = 25;
    private static final int COLUMNS = 2;
    private static final int CONTROL_GAP = 10;
    /**
     * The reset button is a RESET_SIZE square placed RESET_GAP to the right of its control inside
     * the same cell.
     */
    private static final int RESET_SIZE = 20;
    private static final int RESET_GAP = 2;

    private final SaltySettingsScreen screen;
    private final List<Option> shown = new ArrayList<>();
    /**
     * The row still taking controls; setting it to null makes the next addControl open a new row,
     * which is how each group and each expanded list starts on a fresh line.
     */
    @Nullable private VanillaSettingsList.Entry pending;

    public VanillaSettingsList(SaltySettingsScreen screen, Dim2i dim) {
        super(Minecraft.m_91087_(), dim.width(), dim.height(), dim.y(), dim.getLimitY(), ROW_HEIGHT);
        this.screen = screen;
        m_93507_(dim.x());
        f_93394_ = false;
        m_93488_(false);
        m_93496_(false);
    }

    @Override
    public int m_5759_() {
        // The row width is the list width minus 20, clamped to 1..ROW_WIDTH; a 250-wide list gives
        // 230, a 400-wide list gives 310.
        return Mth.m_14045_(getWidth() - 20, 1, ROW_WIDTH);
    }

    @Override
    protected int m_5756_() {
        // The scrollbar sits just right of the centred row column.
        return f_93393_ + f_93388_ / 2 + m_5759_() / 2 + 10;
    }

    @Override
    public void showPage(ModOptions mod, Page page, @Nullable Set<Option> matches) {
        m_93516_();
        shown.clear();
        pending = null;
        for (OptionGroup group : page.groups()) {
            // A null match set keeps every option; otherwise only options in the set are kept, and
            // a group left with none is skipped, header included.
            List<Option> options = matches == null
                    ? group.options()
                    : group.options().stream().filter(matches::contains).toList();
            if (options.isEmpty()) continue;
            // Each group starts a new row so its first option never shares a row with the previous
            // group's last one.
            pending = null;
            if (group.name() != null) m_7085_(VanillaSettingsList.Entry.header(group.name()));
            for (Option option : options) addOption(option);
        }
        // After a rebuild the list is scrolled back to the top.
        m_93410_(0.0D);
    }

    @Override
    public void showResults(List<SaltySettingsScreen.Section> sections) {
        m_93516_();
        shown.clear();
        pending = null;
        for (SaltySettingsScreen.Section section : sections) {
            pending = null;
            // Each result section gets a header with its mod's name, even when sections come from
            // the same page structure.
            m_7085_(VanillaSettingsList.Entry.header(Component.m_237113_(section.mod().name())));
            for (Option option : section.options()) addOption(option);
        }
        m_93410_(0.0D);
    }

    @Override
    public List<Option> shown() {
        return shown;
    }

    @Override
    @Nullable
    public SaltySettingsScreen.Tip tooltipAt(int mouseX, int mouseY) {
        // No list-level tip is produced; each control carries its own Tooltip set in Entry.add.
        return null;
    }

    private void addOption(Option option) {
        // The option is recorded before its widget is chosen, so shown() lists every option passed
        // in, in order, including placeholders and identifier lists.
        shown.add(option);
        ResourceLocation id = SaltyOptions.id(option);
        SaltyEntry salty = SaltyOptions.get(id);
        AbstractWidget widget;
        // Salty entries take priority: the checks on the option's own type below are reached only
        // when the Salty entry matched none of the Salty kinds.
        if (salty instanceof SaltyAction action) {
            widget = Button.m_253074_(CommonComponents.m_178393_(option.getName(), action.label()), button -> action.run()).m_253136_();
        } else if (salty instanceof SaltyOption.Text text) {
            EditBox box = new EditBox(Minecraft.m_91087_().f_91062_, 0, 0, 150, 20, option.getName());
            box.m_94199_(text.maxLength);
            box.m_257771_(option.getName().m_6881_().m_130940_(ChatFormatting.GRAY));
            box.m_94144_(text.value());
            // Every edit is passed to text::value, so the option's value follows the box's
            // contents.
            box.m_94151_(text::value);
            widget = box;
        } else if (salty instanceof SaltyOption.Choices choices) {
            List<String> values = choices.entries();
            // An empty choice list gets a disabled placeholder instead of a cycle button, which
            // would have no value to show.
            widget = values.isEmpty()
                    ? placeholder(option, "chloride.settings.empty")
                    : CycleButton.m_168894_(Component::m_237113_).m_232502_(values).m_168948_(choices.value()).m_168936_(0, 0, 150, 20, option.getName(), (button, value) -> choices.value(value));
        } else if (salty instanceof SaltyOption.Identifiers identifiers) {
            Component value = Component.m_237110_("chloride.settings.list.entries", identifiers.value().size());
            // The button shows the entry count and toggles this id's expanded state on the screen;
            // whether entries are listed is decided from that state when the list is built.
            AbstractWidget control = Button.m_253074_(CommonComponents.m_178393_(option.getName(), value), button -> screen.toggleExpanded(id)).m_253136_();
            addControl(option, control, OptionRows.state(identifiers));
            // Entries are listed only while expanded and the option is enabled; pending is cleared
            // first so they start on a new row below the toggle button, two per row.
            if (screen.expanded(id) && option.isEnabled()) {
                pending = null;
                for (ResourceLocation entry : List.copyOf(identifiers.value()))
                    addControl(option, Button.m_253074_(Component.m_237113_(entry + "  ×"), button -> {
                        identifiers.value().remove(entry);
                        screen.refresh();
                    }).m_253136_(), null);
                addControl(option, new IdentifierInput(identifiers), null);
                // Cleared again so the option after the expanded list starts on its own row.
                pending = null;
            }
            // Its controls are already added, so the shared addControl at the end is skipped.
            return;
        } else if (option instanceof BooleanOption flag) {
            widget = CycleButton.m_168916_(flag.getValidatedValue()).m_168936_(0, 0, 150, 20, option.getName(), (button, value) -> flag.modifyValue(value));
        } else if (option instanceof IntegerOption number) {
            widget = new IntegerSlider(number);
        } else if (option instanceof EnumOption<?> choice) {
            widget = enumControl(choice);
        } else if (option instanceof ExternalButtonOption external) {
            widget = Button.m_253074_(CommonComponents.m_178393_(option.getName(), ExternalButtonControl.BASE_BUTTON_TEXT), button -> external.getCurrentScreenConsumer().accept(screen)).m_253136_();
        } else {
            widget = placeholder(option, "chloride.settings.unsupported");
        }
        // The reset state comes from a Salty option when there is one, else from a StatefulOption;
        // actions, other Salty entries and other options get no reset button.
        addControl(option, widget, salty instanceof SaltyOption<?> value ? OptionRows.state(value) : option instanceof StatefulOption<?> stateful ? OptionRows.state(stateful) : null);
    }

    private void addControl(Option option, AbstractWidget control, @Nullable OptionRows.OptionState state) {
        // A new row is opened when none is pending or the current one holds COLUMNS cells; the
        // third control of a group opens its second row.
        if (pending == null || pending.cells.size() == COLUMNS) {
            pending = new VanillaSettingsList.Entry();
            m_7085_(pending);
        }
        // Locked is read once when the row is built, and a locked option's reset button never
        // becomes active.
        boolean locked = state != null && SaltyOptions.locked(SaltyOptions.id(option));
        pending.add(option, control, state == null ? null : new ResetButton(() -> !locked && state.appliedNonDefault().getAsBoolean(), () -> {
            state.reset().run();
            // The scroll amount is read before refresh and set again after it; if refresh rebuilds
            // through showPage or showResults, those scroll to 0 and the view would otherwise jump
            // to the top.
            double scroll = m_93517_();
            screen.refresh();
            m_93410_(scroll);
        }));
    }

    private <E extends Enum<E>> AbstractWidget enumControl(EnumOption<E> option) {
        // Only the values SettingsView.allowed returns are offered; with none a placeholder is
        // shown.
        List<E> values = SettingsView.allowed(option);
        if (values.isEmpty()) return placeholder(option, "chloride.settings.empty");
        return CycleButton.m_168894_(option::getElementName).m_232502_(values)
                .m_168948_(option.getValidatedValue())
                .m_168936_(0, 0, 150, 20, option.getName(), (button, value) -> option.modifyValue(value));
    }

    private static Button placeholder(Option option, String reason) {
        Button button = Button.m_253074_(CommonComponents.m_178393_(option.getName(), Component.m_237115_(reason)), pressed -> {}).m_253136_();
        // Entry.add stores this flag in Cell.active, and render ands it with the option's enabled
        // state, so the placeholder never becomes active.
        button.f_93623_ = false;
        return button;
    }

    /**
     * One list row: either a centred header or up to COLUMNS cells. widgets holds each control
     * followed by its reset button, and both m_6702_ and m_142437_ return it.
     */
    static final class Entry extends ContainerObjectSelectionList.Entry<VanillaSettingsList.Entry> {
        @Nullable private final Component header;
        private final List<Cell> cells = new ArrayList<>(COLUMNS);
        private final List<AbstractWidget> widgets = new ArrayList<>(COLUMNS * 2);

        private Entry() {
            this.header = null;
        }

        private Entry(Component header) {
            this.header = header;
        }

        private static VanillaSettingsList.Entry header(Component label) {
            return new VanillaSettingsList.Entry(label.m_6881_().m_130940_(ChatFormatting.BOLD));
        }

        private void add(Option option, AbstractWidget control, @Nullable ResetButton reset) {
            // The control's flag is captured here, before render starts overwriting it each frame.
            cells.add(new Cell(option, control, control.f_93623_, reset));
            widgets.add(control);
            if (reset != null) widgets.add(reset);
            control.m_257544_(Tooltip.m_257550_(option.getTooltip()));
        }

        @Override
        public void m_6311_(GuiGraphics graphics, int index, int top, int left, int width, int height, int mouseX, int mouseY, boolean hovering, float delta) {
            Font font = Minecraft.m_91087_().f_91062_;
            if (header != null) {
                // The header is centred across the row and vertically within its height.
                graphics.m_280653_(font, header, left + width / 2, top + (height - font.f_92715_) / 2, 0xFFFFFFFF);
                return;
            }

            // Each cell gets half the row width less the gap; with width 310 that is (310 - 10) /
            // 2 = 150, and the second cell starts at left + 160.
            int cellWidth = Math.max(1, (width - CONTROL_GAP) / COLUMNS);
            for (int cellIndex = 0; cellIndex < cells.size(); cellIndex++) {
                Cell cell = cells.get(cellIndex);
                int x = left + cellIndex * (cellWidth + CONTROL_GAP);
                AbstractWidget control = cell.control();
                ResetButton reset = cell.reset();
                // Recomputed every frame, so enabling or disabling an option shows without a
                // rebuild, while a cell created inactive stays inactive.
                control.f_93623_ = cell.option().isEnabled() && cell.active();
                control.m_264152_(x, top);
                // The control fills the cell, leaving room for the reset button.
                control.m_93674_(reset == null ? cellWidth : Math.max(1, cellWidth - RESET_SIZE - RESET_GAP));
                // The slider position is re-read from the option each frame so changes made
                // elsewhere show.
                if (control instanceof IntegerSlider slider) slider.sync();
                control.m_88315_(graphics, mouseX, mouseY, delta);
                if (reset != null) {
                    // Active only while resettable holds: the option is not locked and its applied
                    // value is not the default.
                    reset.f_93623_ = reset.resettable.getAsBoolean();
                    // With cellWidth 150 the control is 128 wide and the reset button sits at x +
                    // 130, leaving the 2-unit gap.
                    reset.m_264152_(x + cellWidth - RESET_SIZE, top);
                    reset.m_88315_(graphics, mouseX, mouseY, delta);
                }
            }
        }

        @Override
        public List<? extends GuiEventListener> m_6702_() {
            return widgets;
        }

        @Override
        public List<? extends NarratableEntry> m_142437_() {
            return widgets;
        }
    }

    /**
     * active is the control's flag at the moment the cell was added.
     */
    private record Cell(Option option, AbstractWidget control, boolean active, @Nullable ResetButton reset) {
    }

    private static final class IntegerSlider extends AbstractSliderButton {
        private final IntegerOption option;

        private IntegerSlider(IntegerOption option) {
            // The initial slider position is computed from the option before the field is set.
            super(0, 0, 150, 20, CommonComponents.f_237098_, normalized(option));
            this.option = option;
            // Called again once option is set; if the super constructor calls m_5695_ earlier, the
            // null check there gives an empty label.
            m_5695_();
        }

        private static double normalized(IntegerOption option) {
            SteppedValidator range = option.getSteppedValidator();
            // At least one step, so the division below never divides by zero when min equals max
            // or the span is smaller than the step.
            int steps = Math.max(1, (range.max() - range.min()) / range.step());
            // The step index uses integer division before the double division: range 0..100 step 5
            // gives 20 steps, and a value of 37 gives 37 / 5 = 7, so 7 / 20.0 = 0.35.
            return (option.getValidatedValue() - range.min()) / range.step() / (double) steps;
        }

        private void sync() {
            f_93577_ = normalized(option);
            m_5695_();
        }

        @Override
        protected void m_5695_() {
            m_93666_(option == null
                    ? CommonComponents.f_237098_
                    : CommonComponents.m_178393_(option.getName(), option.formatValue(option.getValidatedValue())));
        }

        @Override
        protected void m_5697_() {
            SteppedValidator range = option.getSteppedValidator();
            int steps = Math.max(1, (range.max() - range.min()) / range.step());
            // The inverse of normalized: 0.36 with 20 steps rounds to step 7, giving 0 + 7 * 5 =
            // 35. The cap matters when steps was forced to 1: range 0..2 step 5 at 1.0 gives 5,
            // capped to 2.
            option.modifyValue(Math.min(range.max(), range.min() + (int) Math.round(f_93577_ * steps) * range.step()));
        }
    }

    private static final class ResetButton extends Button {
        private final BooleanSupplier resettable;

        private ResetButton(BooleanSupplier resettable, Runnable action) {
            super(0, 0, RESET_SIZE, RESET_SIZE, Component.m_237115_("chloride.settings.reset"), button -> action.run(), f_252438_);
            this.resettable = resettable;
            // The tooltip repeats the button's own message.
            m_257544_(Tooltip.m_257550_(m_6035_()));
        }

        @Override
        public void m_280139_(GuiGraphics graphics, Font font, int color) {
            // An inactive button's icon is drawn at 0.4 alpha; the tint is set back to full after
            // the icon so later drawing is not faded.
            if (!f_93623_) graphics.m_280246_(1.0F, 1.0F, 1.0F, 0.4F);
            // The 16x16 icon is inset by 2 inside the 20-unit square.
            graphics.m_280163_(OptionActionButton.Type.RESET.icon, m_252754_() + 2, m_252907_() + 2, 0.0F, 0.0F, 16, 16, 16, 16);
            graphics.m_280246_(1.0F, 1.0F, 1.0F, 1.0F);
        }
    }

    private final class IdentifierInput extends EditBox {
        private final SaltyOption.Identifiers identifiers;

        private IdentifierInput(SaltyOption.Identifiers identifiers) {
            super(Minecraft.m_91087_().f_91062_, 0, 0, 150, 20, Component.m_237115_("chloride.settings.list.add"));
            this.identifiers = identifiers;
            m_94199_(OptionRows.IDENTIFIER_MAX_LENGTH);
            m_257771_(Component.m_237115_("chloride.settings.list.add").m_130940_(ChatFormatting.GRAY));
        }

        @Override
        public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
            // Keys that fail the CommonInputs check get the normal edit box handling.
            if (!CommonInputs.m_278691_(keyCode)) return super.m_7933_(keyCode, scanCode, modifiers);
            ResourceLocation entry = m_94155_().isEmpty() ? null : ResourceLocation.m_135820_(m_94155_());
            // Empty text, text that does not parse, or an entry already in the list, is ignored,
            // but the key is still consumed.
            if (entry == null || identifiers.value().contains(entry)) return true;
            // The list is refreshed after adding so the new entry shows.
            identifiers.value().add(entry);
            screen.refresh();
            return true;
        }
    }
}
