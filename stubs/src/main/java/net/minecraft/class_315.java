// Stand-in for the game: the game's options under their numbered name; one object with Options.
package net.minecraft;

import net.minecraft.client.Options;

public class class_315 extends Options {
    private final class_7172<Boolean> hideLightningFlash = new class_7172<>(false);
    private final class_7172<Double> darknessEffectScale = new class_7172<>(1.0);
    private final class_7172<Double> gamma = new class_7172<>(m_231927_());

    /** hideLightningFlash */
    public class_7172<Boolean> method_41784() { return hideLightningFlash; }
    /** darknessEffectScale */
    public class_7172<Double> method_42472() { return darknessEffectScale; }
    /** gamma */
    public class_7172<Double> method_42473() { return gamma; }
}
