// Stand-in for the mod loader's API: an event whose invoker calls every registered listener in turn.
package net.fabricmc.fabric.api.event;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

public final class Event<T> {
    private final List<T> listeners = new ArrayList<>();
    private final T invoker;

    public Event(Function<List<T>, T> combiner) {
        this.invoker = combiner.apply(listeners);
    }

    public void register(T listener) { listeners.add(listener); }

    public T invoker() { return invoker; }

    /** The listeners registered so far, for a run or test to inspect. */
    public List<T> listeners() { return listeners; }
}
