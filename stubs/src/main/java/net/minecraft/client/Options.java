// Stand-in for the game: the game's options.
package net.minecraft.client;

public class Options {
    private final OptionInstance<GraphicsStatus> graphicsMode = new OptionInstance<>(GraphicsStatus.FANCY);

    /** graphicsMode */
    public OptionInstance<GraphicsStatus> m_232060_() { return graphicsMode; }
}
