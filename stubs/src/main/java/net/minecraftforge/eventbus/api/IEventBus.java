// Stand-in for the Forge mod loader: an event bus that hands each posted event to the listeners of its type.
package net.minecraftforge.eventbus.api;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public class IEventBus {
    private record Listener<T>(Class<T> type, Consumer<T> action) {}

    private final List<Listener<?>> listeners = new ArrayList<>();

    public <T extends Event> void addListener(Class<T> type, Consumer<T> action) {
        listeners.add(new Listener<>(type, action));
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public boolean post(Event event) {
        for (Listener l : listeners) if (l.type().isInstance(event)) l.action().accept(event);
        // Always false here; Forge returns whether the event was cancelled.
        return false;
    }
}
