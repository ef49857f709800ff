// Stand-in for the rendering addon: its on-screen message console.
package me.jellysquid.mods.sodium.client.gui.console;

import java.util.ArrayList;
import java.util.List;

import me.jellysquid.mods.sodium.client.gui.console.message.MessageLevel;

import net.minecraft.network.chat.Component;

public class Console {
    private static final Console INSTANCE = new Console();

    /** The messages shown, in order; a test reads them. */
    public final List<Component> messages = new ArrayList<>();

    public static Console instance() { return INSTANCE; }

    /**
     * Level and duration are ignored here; the addon's console uses both when showing the message.
     */
    public void logMessage(MessageLevel level, Component text, double duration) { messages.add(text); }
}
