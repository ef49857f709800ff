// Stand-in for the rendering addon: a slider's value as text.
package me.jellysquid.mods.sodium.client.gui.options.control;

import net.minecraft.network.chat.Component;

public interface ControlValueFormatter {
    Component format(int value);
}
