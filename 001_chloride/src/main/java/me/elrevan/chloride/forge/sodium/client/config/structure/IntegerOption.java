/*
 * Option structure for integer values that validates against the handle's min, max and step and
 * lets the handle format numbers.
 */
package me.elrevan.chloride.forge.sodium.client.config.structure;

import me.elrevan.chloride.forge.sodium.api.config.option.SteppedValidator;
import me.elrevan.chloride.forge.sodium.client.config.NativeOption;

import net.minecraft.network.chat.Component;

public class IntegerOption extends StatefulOption<Integer> {
    private final SteppedValidator range;

    IntegerOption(NativeOption<Integer> state) {
        super(state);
        // The validator is built once, so min, max and step are read from the handle only at
        // construction.
        this.range = new SteppedValidator(state.min(), state.max(), state.step());
    }

    public SteppedValidator getSteppedValidator() {
        return this.range;
    }

    public Component formatValue(int value) {
        return this.state.format(value);
    }

}
