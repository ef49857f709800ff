package me.elrevan.chloride.api;

import me.elrevan.chloride.impl.ChunkFade;

/**
 * Mixin target over the block shader, where the region fades get bound.
 */
public interface IChunkFadeShader {

  /**
   * Binds the region's per-section fade into the shader.
   */
  void chloride$fade(ChunkFade.Region fades);
}
