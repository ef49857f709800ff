// Stand-in for the game: the name-tag node collector (numbered names).
package net.minecraft;

public class class_11890 {
}
