/*
 * Boolean-valued option structure that adds nothing beyond StatefulOption's behavior.
 */
package me.elrevan.chloride.forge.sodium.client.config.structure;

import me.elrevan.chloride.forge.sodium.client.config.NativeOption;

public class BooleanOption extends StatefulOption<Boolean> {
    BooleanOption(NativeOption<Boolean> state) {
        super(state);
    }
}
