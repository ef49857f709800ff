// Stand-in for the rendering addon: fired once the settings screen has its pages; listeners may add pages.
package org.embeddedt.embeddium.api;

import java.util.List;

import me.jellysquid.mods.sodium.client.gui.options.OptionPage;

import org.embeddedt.embeddium.api.eventbus.EventHandlerRegistrar;

public final class OptionGUIConstructionEvent {
    public static final EventHandlerRegistrar<OptionGUIConstructionEvent> BUS = new EventHandlerRegistrar<>();

    private final List<OptionPage> pages;

    public OptionGUIConstructionEvent(List<OptionPage> pages) { this.pages = pages; }

    public List<OptionPage> getPages() { return pages; }

    public void addPage(OptionPage page) { pages.add(page); }
}
