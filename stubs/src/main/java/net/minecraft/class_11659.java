// Stand-in for the game: a submit node collector (numbered names).
package net.minecraft;

public class class_11659 {
}
