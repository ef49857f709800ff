// Stand-in for the rendering addon: one section of a region.
package me.jellysquid.mods.sodium.client.render.chunk;

import me.jellysquid.mods.sodium.client.render.chunk.data.BuiltSectionInfo;
import me.jellysquid.mods.sodium.client.render.chunk.region.RenderRegion;

public class RenderSection {
    private final RenderRegion region;
    private final int sectionIndex;
    private boolean built;

    public RenderSection(RenderRegion region, int sectionIndex) {
        this.region = region;
        this.sectionIndex = sectionIndex;
    }

    public void setRenderState(BuiltSectionInfo info) {
        this.built = info != null;
    }

    public boolean isBuilt() { return this.built; }
}
