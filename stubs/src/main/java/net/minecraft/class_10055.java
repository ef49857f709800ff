// Stand-in for the game: the player render state (numbered names).
package net.minecraft;

public class class_10055 {
    public class_11901 scoreLine;
}
