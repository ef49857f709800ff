// Stand-in for the game: a registry entry (id and value).
package net.minecraft;

public class class_6880<T> {
    private final String id;
    private final T value;

    public class_6880(String id, T value) {
        this.id = id;
        this.value = value;
    }

    /** value */
    public T comp_349() { return value; }
    /** getIdAsString */
    public String method_55840() { return id; }
}
