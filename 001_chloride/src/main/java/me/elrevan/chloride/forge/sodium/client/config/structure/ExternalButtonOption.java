/*
 * Option structure for a button, whose control is an ExternalButtonControl and whose action is the
 * handle's screen consumer.
 */
package me.elrevan.chloride.forge.sodium.client.config.structure;

import java.util.function.Consumer;

import me.elrevan.chloride.forge.sodium.client.config.NativeOption;
import me.elrevan.chloride.forge.sodium.client.gui.options.control.Control;
import me.elrevan.chloride.forge.sodium.client.gui.options.control.ExternalButtonControl;

import net.minecraft.client.gui.screens.Screen;

public class ExternalButtonOption extends Option {

    ExternalButtonOption(NativeOption<?> handle) {
        super(handle);
    }

    public Consumer<Screen> getCurrentScreenConsumer() {
        return this.handle.screen();
    }

    @Override
    public Control getControl() {
        // A new control is created on each call, linked back to this option.
        return new ExternalButtonControl(this);
    }

}
