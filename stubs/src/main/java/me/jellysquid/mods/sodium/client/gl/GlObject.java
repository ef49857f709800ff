// Stand-in for the rendering addon: an OpenGL object with its handle.
package me.jellysquid.mods.sodium.client.gl;

public abstract class GlObject {
    private int handle = -1;

    protected final void setHandle(int handle) { this.handle = handle; }

    /**
     * No validity check here, unlike the addon, whose handle() throws while the handle is unset.
     */
    public final int handle() { return this.handle; }
}
