/*
 * Maps a slider's integer value to the Component shown for it.
 */
package me.elrevan.chloride.forge.sodium.api.config.option;

import net.minecraft.network.chat.Component;

/** Turns a slider's raw value into the text it shows. */
@FunctionalInterface
public interface ControlValueFormatter {
    Component format(int value);
}
