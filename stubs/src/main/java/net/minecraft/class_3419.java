// Stand-in for the game: SoundSource (numbered names): weather.
package net.minecraft;

/**
 * Only the weather source exists here.
 */
public enum class_3419 { field_15252 }
