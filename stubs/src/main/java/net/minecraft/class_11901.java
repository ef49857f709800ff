// Stand-in for the game: the score line shown under a player's name (numbered names).
package net.minecraft;

public class class_11901 {
    private final class_2561 score;

    public class_11901(class_2561 score) { this.score = score; }

    public class_2561 method_74193() { return score; }
}
