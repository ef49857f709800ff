package me.elrevan.chloride.api;

import me.elrevan.chloride.impl.ChunkFade;

/**
 * Mixin target that owns the {@link ChunkFade.Region} of a render region.
 */
public interface IChunkFadeRegion {

  /**
   * @return the fade bookkeeping of the region
   */
  ChunkFade.Region chloride$fade();
}
