// Stand-in for the rendering addon (its newer generation): a page of its settings.
package net.caffeinemc.mods.sodium.client.config.structure;

public class OptionPage {}
