// Stand-in for the game: swaps the widgets of the current tab in and out.
package net.minecraft.client.gui.components.tabs;

import java.util.function.Consumer;

import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.navigation.ScreenRectangle;

public class TabManager {
    private final Consumer<AbstractWidget> add, remove;
    private Tab current;
    private final ScreenRectangle area = new ScreenRectangle(0, 0, 0, 0);

    public TabManager(Consumer<AbstractWidget> add, Consumer<AbstractWidget> remove) {
        this.add = add;
        this.remove = remove;
    }

    public Tab m_267695_() { return current; }

    /**
     * The sound flag is ignored here; Minecraft plays a click when it is true.
     */
    public void m_276088_(Tab tab, boolean sound) {
        if (current == tab) return;
        if (current != null) current.m_267609_(remove);
        current = tab;
        tab.m_267609_(add);
        tab.m_267697_(area);
    }
}
