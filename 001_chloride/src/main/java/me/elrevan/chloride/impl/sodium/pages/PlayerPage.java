/*
 * Builds one option page with a single group of three options. Two are booleans saved through
 * SodiumFeatures.STORAGE and bound to fields of ChlorideConfig.player. The third is an integer
 * percentage saved through SodiumFeatures.VANILLA_STORAGE and bound to a value inside the options
 * object. The caller supplies the ConfigBuilder that creates the page, the group and every option.
 */
package me.elrevan.chloride.impl.sodium.pages;

import me.elrevan.chloride.Chloride;
import me.elrevan.chloride.ChlorideConfig;
import me.elrevan.chloride.forge.sodium.api.config.option.OptionImpact;
import me.elrevan.chloride.forge.sodium.api.config.structure.ConfigBuilder;
import me.elrevan.chloride.forge.sodium.api.config.structure.OptionPageBuilder;
import me.elrevan.chloride.impl.sodium.SodiumFeatures;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;

public final class PlayerPage {
    private PlayerPage() {} // no instance

    /**
     * Returns the finished page and does not register it, so attaching it is left to the caller.
     */
    public static OptionPageBuilder build(ConfigBuilder b) {
        // The fov lambdas below capture this reference once per build and read and write through
        // it on every call.
        var options = Minecraft.m_91087_().f_91066_;

        var page = b.createOptionPage().setName(Component.m_237115_("chloride.player"));

        // The fov binding turns the 0 to 100 slider value into a fraction, so 75 is stored as
        // 0.75. Reading back uses Math.round, so a stored 0.29 gives 28.999... times 100 and
        // returns 29 instead of truncating to 28.
        page.addOptionGroup(b.createOptionGroup()
                .addOption(b.createBooleanOption(Chloride.id("fastSneak"))
                    .setName(Component.m_237115_("chloride.player.fast_sneak.title"))
                    .setTooltip(Component.m_237115_("chloride.player.fast_sneak.desc"))
                    .setStorageHandler(SodiumFeatures.STORAGE)
                    .setDefaultValue(false)
                    .setBinding(
                        (value) -> ChlorideConfig.player.fastSneak = value,
                        () -> ChlorideConfig.player.fastSneak)
                )
                .addOption(b.createIntegerOption(Chloride.id("fovEffectScale"))
                    .setName(Component.m_237115_("options.fovEffectScale"))
                    .setTooltip(Component.m_237115_("options.fovEffectScale.tooltip"))
                    .setValueFormatter(SodiumFeatures.PERCENT)
                    .setRange(0, 100, 1)
                    .setStorageHandler(SodiumFeatures.VANILLA_STORAGE)
                    .setImpact(OptionImpact.LOW)
                    .setDefaultValue(100)
                    .setBinding(
                        (value) -> options.m_231925_().m_231514_(value / 100D),
                        () -> (int) Math.round(options.m_231925_().m_231551_() * 100D))
                )
                .addOption(b.createBooleanOption(Chloride.id("clearSpectator"))
                    .setName(Component.m_237115_("chloride.player.clear_spectator.title"))
                    .setTooltip(Component.m_237115_("chloride.player.clear_spectator.desc"))
                    .setStorageHandler(SodiumFeatures.STORAGE)
                    .setImpact(OptionImpact.LOW)
                    .setDefaultValue(false)
                    .setBinding(
                        (value) -> ChlorideConfig.player.clearSpectator = value,
                        () -> ChlorideConfig.player.clearSpectator)
                ));

        return page;
    }
}
