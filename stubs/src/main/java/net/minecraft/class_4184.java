// Stand-in for the game: the camera.
package net.minecraft;

public class class_4184 {
}
