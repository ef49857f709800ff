// Stand-in for the game: Particle (numbered names).
package net.minecraft;

public class class_703 {
    public final class_2396<?> type;

    public class_703(class_2396<?> type) { this.type = type; }
}
