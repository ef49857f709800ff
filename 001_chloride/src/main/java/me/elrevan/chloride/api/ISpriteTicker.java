/*
 * Lets a sprite's ticker be told which animation kind it belongs to.
 */
package me.elrevan.chloride.api;

import me.elrevan.chloride.impl.TextureAnimations;

/**
 * A sprite's animation ticker that carries the animation kind it was tagged with.
 */
public interface ISpriteTicker {
    void chloride$kind(TextureAnimations.Kind kind);
}
