/*
 * Builds two option pages through the addon's ConfigBuilder. The General page replaces the addon's
 * vsync toggle with a three-way mode option. It hides the toggle and uses the toggle's id as the
 * anchor for inserting the new option after it. The Performance page carries one group with two
 * options. Their bindings write straight to ChlorideConfig fields, and SodiumFeatures.STORAGE is
 * the save hook. Each builder method only describes options and does not apply values.
 */
package me.elrevan.chloride.forge.sodium.client.gui;

import me.elrevan.chloride.Chloride;
import me.elrevan.chloride.ChlorideConfig;
import me.elrevan.chloride.api.config.SaltyConfigBuilder;
import me.elrevan.chloride.forge.sodium.api.config.option.OptionFlag;
import me.elrevan.chloride.forge.sodium.api.config.option.OptionImpact;
import me.elrevan.chloride.forge.sodium.api.config.structure.ConfigBuilder;
import me.elrevan.chloride.forge.sodium.api.config.structure.OptionPageBuilder;
import me.elrevan.chloride.impl.AdaptiveSync;
import me.elrevan.chloride.impl.LeavesCulling;
import me.elrevan.chloride.impl.sodium.OptionInsertions;
import me.elrevan.chloride.impl.sodium.SodiumFeatures;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

/** The plug-in's additions to the addon's own General and Performance pages. */
public class SodiumConfigBuilder {
    /** The addon's vsync toggle, under the id that rules match standard options by. */
    private static final ResourceLocation VSYNC = ResourceLocation.fromNamespaceAndPath("sodium", "general.vsync");

    /**
     * The addon's vsync toggle makes way for the three-way vsync mode (off, on, adaptive), which is
     * inserted in its place. The page itself holds no groups of its own. Whether the window supports
     * adaptive sync is not probed here: {@link AdaptiveSync#supported()} asks the driver.
     */
    public OptionPageBuilder buildGeneralPage(ConfigBuilder b) {
        // The page is named but gets no groups; the vsync option reaches the screen through
        // OptionInsertions, not through this page.
        var page = b.createOptionPage().setName(Component.m_237115_("stat.generalButton"));
        // The hidden toggle's id is still passed to OptionInsertions.after below as the insertion
        // point.
        SaltyConfigBuilder.of(b).hideOption(VSYNC);
        OptionInsertions.after(VSYNC, b.createEnumOption(Chloride.id("vsyncMode"), AdaptiveSync.Mode.class)
            .setName(Component.m_237115_("options.vsync"))
            .setTooltip(Component.m_237115_("chloride.general.vsync.desc"))
            .setElementNameProvider(SodiumFeatures.enumNames("chloride.general.vsync"))
            // The mode is kept in both the game's options (on or off) and the plug-in's (adaptive).
            .setStorageHandler(() -> {
                // The plug-in's config is written first, then the game-options storage runs its
                // after-save step, so both stores hold the new mode.
                ChlorideConfig.write();
                SodiumFeatures.VANILLA_STORAGE.afterSave();
            })
            .setDefaultValue(AdaptiveSync.Mode.ON)
            .setBinding(AdaptiveSync::mode, AdaptiveSync::mode));
        return page;
    }

    /** Leaves culling and the light updates switch, saved to the plug-in's config. */
    public OptionPageBuilder buildPerformancePage(ConfigBuilder b) {
        // Both options share SodiumFeatures.STORAGE, and each binding assigns a static field in
        // ChlorideConfig.world directly.
        return b.createOptionPage().setName(Component.m_237115_("sodium.options.pages.performance"))
            .addOptionGroup(b.createOptionGroup().setName(Component.m_237115_("chloride.performance.group"))
                .addOption(b.createEnumOption(Chloride.id("leavesCulling"), LeavesCulling.Mode.class)
                    .setName(Component.m_237115_("chloride.world.leaves_culling.title"))
                    .setTooltip(Component.m_237115_("chloride.world.leaves_culling.desc"))
                    .setElementNameProvider(SodiumFeatures.enumNames("chloride.world.leaves_culling"))
                    .setStorageHandler(SodiumFeatures.STORAGE)
                    .setImpact(OptionImpact.MEDIUM)
                    .setFlags(OptionFlag.REQUIRES_RENDERER_RELOAD)
                    .setDefaultValue(LeavesCulling.Mode.OFF)
                    .setBinding(v -> ChlorideConfig.world.leavesCulling = v, () -> ChlorideConfig.world.leavesCulling))
                .addOption(b.createBooleanOption(Chloride.id("lightUpdates"))
                    .setName(Component.m_237115_("chloride.world.light_updates.title"))
                    .setTooltip(Component.m_237115_("chloride.world.light_updates.desc"))
                    .setStorageHandler(SodiumFeatures.STORAGE)
                    .setImpact(OptionImpact.HIGH)
                    .setDefaultValue(true)
                    .setBinding(v -> ChlorideConfig.world.lightUpdates = v, () -> ChlorideConfig.world.lightUpdates)));
    }
}
