// Stand-in for the mod loader's API: key binding registration.
package net.fabricmc.fabric.api.client.keybinding.v1;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_304;

public final class KeyBindingHelper {
    /** The keys registered so far. */
    public static final List<class_304> REGISTERED = new ArrayList<>();

    /**
     * Keeps duplicates; Fabric throws on a repeated binding id.
     */
    public static class_304 registerKeyBinding(class_304 key) {
        REGISTERED.add(key);
        return key;
    }
}
