// Stand-in for the game: the camera, whose eye height eases toward the entity's each tick.
package net.minecraft.client;

import net.minecraft.world.entity.Entity;

public class Camera {
    private Entity f_90551_;
    private float f_90562_;
    private float f_90563_;

    public void setup(Entity entity) {
        // Only stores the entity; the game also places and turns the camera.
        this.f_90551_ = entity;
    }

    public void tick() {
        if (this.f_90551_ != null) {
            this.f_90563_ = this.f_90562_;
            this.f_90562_ += (this.f_90551_.m_20192_() - this.f_90562_) * 0.5F;
        }
    }

    /** The eye height drawn at a point between two ticks. */
    public float eyeHeight(float partialTick) {
        return this.f_90563_ + (this.f_90562_ - this.f_90563_) * partialTick;
    }
}
