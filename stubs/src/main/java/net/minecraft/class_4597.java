// Stand-in for the game: MultiBufferSource (numbered names).
package net.minecraft;

public interface class_4597 {
}
