// Stand-in for the rendering addon: what a section build produced.
package me.jellysquid.mods.sodium.client.render.chunk.data;

public class BuiltSectionInfo {
}
