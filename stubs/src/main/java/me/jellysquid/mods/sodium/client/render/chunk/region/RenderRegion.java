// Stand-in for the rendering addon: a region of render sections drawn together.
package me.jellysquid.mods.sodium.client.render.chunk.region;

public class RenderRegion {
}
