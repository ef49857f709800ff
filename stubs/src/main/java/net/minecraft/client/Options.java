// Stand-in for the game: the game's options.
package net.minecraft.client;

/**
 * Saving only counts calls; the game writes the options file.
 */
public class Options {
    private final OptionInstance<GraphicsStatus> graphicsMode = new OptionInstance<>(GraphicsStatus.FANCY);
    private final OptionInstance<Boolean> enableVsync = new OptionInstance<>(true);
    private final OptionInstance<Double> gamma = new OptionInstance<>(0.5D);
    private final OptionInstance<Double> fovEffectScale = new OptionInstance<>(1.0D);
    private final OptionInstance<Integer> mipmapLevels = new OptionInstance<>(4);
    /** F1: the HUD is hidden. */
    public boolean hideGui;
    /** How often the options file was written; a test reads it. */
    public int saves;

    /** graphicsMode */
    public OptionInstance<GraphicsStatus> m_232060_() { return graphicsMode; }
    /** enableVsync */
    public OptionInstance<Boolean> m_231817_() { return enableVsync; }
    /** gamma */
    public OptionInstance<Double> m_231927_() { return gamma; }
    /** fovEffectScale */
    public OptionInstance<Double> m_231925_() { return fovEffectScale; }
    /** mipmapLevels */
    public OptionInstance<Integer> m_232119_() { return mipmapLevels; }

    /** save */
    public void m_92169_() { saves++; }
}
