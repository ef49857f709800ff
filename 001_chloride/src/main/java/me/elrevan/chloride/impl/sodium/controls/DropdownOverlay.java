/*
 * Shows the choices for one option row as a drop-down drawn over the page. The constructor sizes
 * and places the widget from the row and the frame, then gives it a 7-pixel scrollbar on its right
 * edge. That scrollbar's content height is the number of entries times the row height. Rendering,
 * clicks and wheel input all turn a mouse position into an entry index through indexAt, which adds
 * the scrollbar's offset. The current choice is read from choices.index() on every frame, and a
 * picked entry's index goes to choices.select().
 */
package me.elrevan.chloride.impl.sodium.controls;

import me.elrevan.chloride.forge.sodium.client.gui.ColorTheme;
import me.elrevan.chloride.forge.sodium.client.gui.widgets.AbstractWidget;
import me.elrevan.chloride.forge.sodium.client.gui.widgets.ScrollbarWidget;
import me.elrevan.chloride.forge.sodium.client.util.Dim2i;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

/**
 * Choice list opened below an option row, or above it when there is no room below inside the frame.
 * It shows at most MAX_ROWS entries and scrolls through the rest.
 */
public final class DropdownOverlay extends AbstractWidget {
    private static final int MAX_ROWS = 8;

    private final ResourceLocation id;
    private final OptionRows.Choices choices;
    private final ColorTheme theme;
    private final ScrollbarWidget scrollbar;
    /**
     * Entries use the option row's height, so the list lines up with the rows.
     */
    private final int rowHeight;

    public DropdownOverlay(OptionRows.Row row, ResourceLocation id, OptionRows.Choices choices, Dim2i frame,
                           ColorTheme theme) {
        super(dimension(row, choices, frame));
        this.id = id;
        this.choices = choices;
        this.theme = theme;
        this.rowHeight = row.getHeight();
        this.scrollbar = new SaltyScrollbar(new Dim2i(getLimitX() - 7, getY(),
                7, getHeight()));
        this.scrollbar.setScrollbarContext(choices.labels().size() * this.rowHeight);
    }

    private static Dim2i dimension(OptionRows.Row row, OptionRows.Choices choices, Dim2i frame) {
        // Visible height in pixels: with 12 labels and 20-pixel rows, min(12, 8) * 20 = 160.
        var height = Math.min(choices.labels().size(), MAX_ROWS) * row.getHeight();
        var x = row.fieldX();
        var below = row.getLimitY();
        // The list opens below the row when its bottom fits inside the frame. Otherwise it opens
        // above the row, clamped to the frame top. Example: frame limit 300, row 240–260, height
        // 160; 260 + 160 = 420 exceeds 300, so y = max(frame.y, 240 - 160 = 80).
        var y = below + height <= frame.getLimitY() ? below : Math.max(frame.y(), row.getY() - height);
        // The list spans from the row's field start to the end of the row's content.
        return new Dim2i(x, y, row.contentLimitX() - x, height);
    }

    public ResourceLocation id() {
        return id;
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float delta) {
        // The pushed pose is popped after the scrollbar is drawn, so the raised z offset does not
        // leak into later drawing.
        graphics.m_280168_().m_85836_();
        // Draw on a higher layer so the list stays above the page beneath it.
        graphics.m_280168_().m_252880_(0.0F, 0.0F, 300.0F);
        drawRect(graphics, getX(), getY(), getLimitX(), getLimitY(), 0xEA000000);
        drawBorder(graphics, getX(), getY(), getLimitX(), getLimitY(), theme.theme);

        var hovered = indexAt(mouseX, mouseY);
        var active = choices.index().getAsInt();
        var scroll = scrollbar.getScrollAmount();
        // Text stops short of the scrollbar only while the list can scroll.
        var textLimit = getLimitX() - (scrollbar.canScroll() ? 7 : 0);
        // The scissor clips rows that are partly scrolled out; it is lifted again before the
        // scrollbar is drawn.
        graphics.m_280588_(getX(), getY(), getLimitX(), getLimitY());
        // Starts at the first row the offset reaches: with scroll 50 and 20-pixel rows, row 2 has
        // top getY() + 40 - 50, so it is partly clipped. The loop ends once a row's top passes the
        // bottom edge.
        for (var row = scroll / rowHeight; row < choices.labels().size(); row++) {
            var top = getY() + row * rowHeight - scroll;
            if (top >= getLimitY()) break;
            // The hovered row and the chosen row both get the highlighted marker and
            // theme-coloured text, but only the hovered row gets the dark band.
            var lit = row == hovered || row == active;
            if (row == hovered) drawRect(graphics, getX() + 1, top, textLimit, top + rowHeight, 0xE0000000);
            var marker = lit ? OptionRows.ENTRY_HOVERED : OptionRows.ENTRY;
            var markerX = getX() + 6;
            var textX = markerX + font.m_92852_(marker) + 3;
            var baseline = top + rowHeight / 2 - 4;
            drawString(graphics, marker, markerX, baseline, theme.theme);
            drawString(graphics, truncateTextToFit(choices.labels().get(row).getString(), textLimit - textX - 6),
                    textX, baseline, lit ? theme.theme : 0xFFFFFFFF);
        }
        graphics.m_280618_();
        scrollbar.m_88315_(graphics, mouseX, mouseY, delta);
        graphics.m_280168_().m_85849_();
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        if (button != 0 || !m_5953_(mouseX, mouseY)) return false;
        // The scrollbar gets the click first, so grabbing its thumb does not also pick the entry
        // under it.
        if (scrollbar.m_6375_(mouseX, mouseY, button)) return true;
        var index = indexAt((int) mouseX, (int) mouseY);
        if (index < 0) return true; // consume clicks on the list outside any entry
        playClickSound();
        choices.select().accept(index);
        return false;
    }

    @Override
    public boolean m_7979_(double mouseX, double mouseY, int button, double deltaX, double deltaY) {
        return scrollbar.m_7979_(mouseX, mouseY, button, deltaX, deltaY);
    }

    @Override
    public boolean m_6348_(double mouseX, double mouseY, int button) {
        return scrollbar.m_6348_(mouseX, mouseY, button);
    }

    @Override
    public boolean mouseScrolled(double mouseX, double mouseY, double horizontal, double vertical) {
        if (!m_5953_(mouseX, mouseY)) return false;
        // One wheel notch scrolls one row, and a positive vertical value moves toward the top: 1.0
        // with 20-pixel rows calls scroll(-20).
        scrollbar.scroll((int) (-vertical * rowHeight));
        return true;
    }

    private int indexAt(int mouseX, int mouseY) {
        if (!m_5953_(mouseX, mouseY)) return -1;
        // The index comes from the content offset: with scroll 30, the mouse 25 pixels below the
        // top and 20-pixel rows, (30 + 25) / 20 = 2. Any index at or past the entry count gives
        // -1.
        var index = (scrollbar.getScrollAmount() + mouseY - getY()) / rowHeight;
        return index < choices.labels().size() ? index : -1;
    }
}
