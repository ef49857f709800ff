// Stand-in for the mod loader's API: client lifecycle events.
package net.fabricmc.fabric.api.client.event.lifecycle.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_310;

public final class ClientLifecycleEvents {
    public static final Event<ClientStarted> CLIENT_STARTED = new Event<>(listeners -> client -> {
        for (ClientStarted l : listeners) l.onClientStarted(client);
    });

    public interface ClientStarted {
        void onClientStarted(class_310 client);
    }
}
