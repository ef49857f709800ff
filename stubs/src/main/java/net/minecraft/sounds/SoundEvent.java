// Stand-in for the game: a sound by its id.
package net.minecraft.sounds;

public record SoundEvent(String id) {
}
