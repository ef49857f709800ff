// Stand-in for the game: the row of tab titles at the top of a screen (click, or control with tab / a digit).
package net.minecraft.client.gui.components.tabs;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.client.gui.components.events.AbstractContainerEventHandler;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.narration.NarratableEntry;
import net.minecraft.client.gui.screens.Screen;

import org.lwjgl.glfw.GLFW;

public class TabNavigationBar extends AbstractContainerEventHandler implements Renderable, NarratableEntry {
    private static final int HEIGHT = 24, TAB_WIDTH = 130;

    private final TabManager manager;
    private final List<Tab> tabs;
    private final int width;
    private int tabWidth, left;

    private TabNavigationBar(TabManager manager, List<Tab> tabs, int width) {
        this.manager = manager;
        this.tabs = tabs;
        this.width = width;
    }

    public static Builder m_267630_(TabManager manager, int width) {
        return new Builder(manager, width);
    }

    public void m_267766_() {
        tabWidth = tabs.isEmpty() ? 0 : Math.min(TAB_WIDTH, width / tabs.size());
        left = (width - tabWidth * tabs.size()) / 2;
    }

    public void m_276089_(int index, boolean sound) {
        manager.m_276088_(tabs.get(index), sound);
    }

    public boolean m_269419_(int keyCode) {
        if (!Screen.m_96637_() || tabs.isEmpty()) return false;
        int current = tabs.indexOf(manager.m_267695_());
        if (keyCode == GLFW.GLFW_KEY_TAB) {
            m_276089_(Math.floorMod(current + (Screen.m_96638_() ? -1 : 1), tabs.size()), true);
            return true;
        }
        int digit = keyCode - GLFW.GLFW_KEY_1;
        // Control with a digit past the last tab gives false here; Minecraft clamps it and selects
        // the last tab.
        if (digit < 0 || digit >= Math.min(9, tabs.size())) return false;
        m_276089_(digit, true);
        return true;
    }

    @Override public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float delta) {
        graphics.m_280509_(0, 0, width, HEIGHT, 0xFF000000);
        for (int i = 0; i < tabs.size(); i++) {
            int x = left + i * tabWidth;
            boolean selected = tabs.get(i) == manager.m_267695_();
            graphics.m_280653_(Minecraft.m_91087_().f_91062_, tabs.get(i).m_267600_(), x + tabWidth / 2, 8, selected ? 0xFFFFFFFF : 0xFFA0A0A0);
            if (selected) graphics.m_280509_(x + 2, HEIGHT - 3, x + tabWidth - 2, HEIGHT - 1, 0xFFFFFFFF);
        }
    }

    @Override public boolean m_5953_(double mouseX, double mouseY) {
        return mouseY >= 0 && mouseY < HEIGHT && mouseX >= left && mouseX < left + tabWidth * tabs.size();
    }

    @Override public boolean m_6375_(double mouseX, double mouseY, int button) {
        if (button != 0 || !m_5953_(mouseX, mouseY)) return false;
        m_276089_((int) (mouseX - left) / tabWidth, true);
        return true;
    }

    /**
     * Empty here, where Minecraft holds one button per tab; clicks are instead mapped from their
     * position by the click override above.
     */
    @Override public List<? extends GuiEventListener> m_6702_() { return List.of(); }

    public static class Builder {
        private final TabManager manager;
        private final int width;
        private final List<Tab> tabs = new ArrayList<>();

        private Builder(TabManager manager, int width) {
            this.manager = manager;
            this.width = width;
        }

        public Builder m_267824_(Tab... tabs) {
            this.tabs.addAll(List.of(tabs));
            return this;
        }

        public TabNavigationBar m_267625_() { return new TabNavigationBar(manager, tabs, width); }
    }
}
