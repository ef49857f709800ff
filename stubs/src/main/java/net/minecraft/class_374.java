// Stand-in for the game: ToastManager (numbered names).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_374 {
    public final List<class_368> queued = new ArrayList<>();

    /** addToast. */
    public void method_1999(class_368 toast) { queued.add(toast); }
}
