// Stand-in for the rendering addon: its video settings screen, which builds its pages as it is made.
package me.jellysquid.mods.sodium.client.gui;

import java.util.ArrayList;
import java.util.List;

import me.jellysquid.mods.sodium.client.gui.options.Option;
import me.jellysquid.mods.sodium.client.gui.options.OptionGroup;
import me.jellysquid.mods.sodium.client.gui.options.OptionPage;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

import org.embeddedt.embeddium.api.OptionGUIConstructionEvent;

public class SodiumOptionsGUI extends Screen {
    /** A screen the addon shows once in place of itself when it opens (its prompt); a run or a test sets it. */
    public static Screen prompt;

    private final List<OptionPage> pages = new ArrayList<>();
    private final Screen prevScreen;

    public SodiumOptionsGUI(Screen prevScreen) {
        super(Component.m_237113_("Embeddium Options"));
        this.prevScreen = prevScreen;
        this.pages.add(SodiumGameOptionPages.general());
        this.pages.add(SodiumGameOptionPages.quality());
        this.pages.add(SodiumGameOptionPages.performance());
        OptionGUIConstructionEvent.BUS.post(new OptionGUIConstructionEvent(this.pages));
    }

    public List<OptionPage> getPages() { return pages; }

    /** Draws a plain listing: each page's name, then each of its options with its value; then its widgets. */
    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float delta) {
        int y = 4;
        for (OptionPage page : pages) {
            graphics.drawString(f_96547_, page.getName().getString(), 4, y, 0xFFFFFFFF, true);
            y += 10;
            for (OptionGroup group : page.getGroups()) {
                for (Object option : group.getOptions()) {
                    graphics.drawString(f_96547_, "  " + ((Option<?>) option).getName().getString() + ": " + ((Option<?>) option).getValue(), 4, y, 0xFFAAAAAA, false);
                    y += 10;
                }
            }
        }
        super.m_88315_(graphics, mouseX, mouseY, delta);
    }

    @Override
    protected void init() {
        if (prompt != null) {
            var shown = prompt;
            prompt = null;
            Minecraft.m_91087_().setScreen(shown);
        }
    }
}
