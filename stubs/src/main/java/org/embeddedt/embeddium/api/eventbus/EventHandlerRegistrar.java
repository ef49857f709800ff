// Stand-in for the rendering addon: the bus of one event type.
package org.embeddedt.embeddium.api.eventbus;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

public final class EventHandlerRegistrar<T> {
    private final List<Consumer<T>> listeners = new CopyOnWriteArrayList<>();

    public void addListener(Consumer<T> listener) { listeners.add(listener); }

    public T post(T event) {
        for (var listener : listeners) listener.accept(event);
        return event;
    }
}
