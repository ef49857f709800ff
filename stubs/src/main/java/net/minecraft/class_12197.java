// Stand-in for the game: EnvironmentAttribute (numbered names).
package net.minecraft;

public final class class_12197<V> {
    public final V defaultValue;

    public class_12197(V defaultValue) { this.defaultValue = defaultValue; }
}
