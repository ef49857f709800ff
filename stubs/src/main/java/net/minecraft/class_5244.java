// Stand-in for the game: shared texts under their numbered name.
package net.minecraft;

import net.minecraft.network.chat.CommonComponents;

public class class_5244 extends CommonComponents {
    /** DONE */
    public static final class_2561 field_24334 = class_2561.method_43471("gui.done");
}
