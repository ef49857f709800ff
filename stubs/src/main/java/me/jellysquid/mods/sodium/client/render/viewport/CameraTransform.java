// Stand-in for the rendering addon: the camera position the terrain is drawn from.
package me.jellysquid.mods.sodium.client.render.viewport;

public class CameraTransform {
}
