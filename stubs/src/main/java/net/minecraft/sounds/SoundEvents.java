// Stand-in for the game: the sounds the plug-in plays.
package net.minecraft.sounds;

public final class SoundEvents {
    public static final SoundEvent f_12490_ = new SoundEvent("ui.button.click");

    private SoundEvents() {}
}
