package me.elrevan.chloride.impl.sodium;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Path;
import java.util.List;

import me.elrevan.chloride.Chloride;
import me.elrevan.chloride.api.config.ChoiceOptionBuilder;
import me.elrevan.chloride.api.config.SaltyConfigBuilder;
import me.elrevan.chloride.forge.sodium.api.config.ConfigState;
import me.elrevan.chloride.forge.sodium.api.config.StorageEventHandler;
import me.elrevan.chloride.forge.sodium.api.config.structure.ConfigBuilder;
import me.elrevan.chloride.mixins.impl.iris.ShaderPackScreenAccessor;

import net.irisshaders.iris.Iris;
import net.irisshaders.iris.api.v0.IrisApi;
import net.irisshaders.iris.gui.screen.ShaderPackScreen;
import net.minecraft.Util;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

import org.apache.logging.log4j.Marker;
import org.apache.logging.log4j.MarkerManager;

/** Folds Iris's shader configuration into Chloride's config, replacing the Iris page when
 *  {@link me.elrevan.chloride.api.config.SaltyConfigBuilder} is available: a shaders toggle,
 *  folder and download buttons, Iris's {@code ShaderPackScreen} behind a button, and a pack list
 *  with a file-drop zone for installing new packs. Otherwise the Iris page is left untouched. */
public final class IrisShaders {
    private static final Marker IT = MarkerManager.getMarker(IrisShaders.class.getSimpleName());
    private static final String DOWNLOAD_URL = "https://www.curseforge.com/minecraft/search?class=shaders&page=1&pageSize=50&sortBy=popularity";
    private static final ResourceLocation IRIS_SETTINGS = ResourceLocation.fromNamespaceAndPath("iris", "settings");
    private static final ResourceLocation SHADERS_ENABLED = Chloride.id("shadersEnabled");
    private static final Component PAGE_NAME = Component.m_237115_("options.iris.shaderPackSelection.title");
    /** How long {@link #listed} is served before the directory is listed again. */
    private static final long PACKS_TTL_MS = 1_000L;
    /** Saves the Iris config when an option is applied. */
    private static final StorageEventHandler STORAGE = () -> {
        try {
            Iris.getIrisConfig().save();
        } catch (IOException e) {
            // A failed save is only logged and is not propagated out of the handler.
            Chloride.LOGGER.warn(IT, "Failed to save the Iris config", e);
        }
    };
    /**
     * Cached pack list for the choice entries. listedAt starts at 0, so the first call always
     * reads the directory.
     */
    private static List<String> listed = List.of();
    private static long listedAt;

    private IrisShaders() {}

    public static void integrate(ConfigBuilder b) {
        // Without SaltyConfigBuilder nothing is hidden or replaced, so the Iris page stays as it
        // is.
        if (!SaltyConfigBuilder.available()) return;

        var salty = SaltyConfigBuilder.of(b);
        salty.hideOption(IRIS_SETTINGS);
        // Both stored options save through STORAGE, so Iris's config file is written when either
        // is applied.
        salty.replacePage("iris", PAGE_NAME, b.createOptionPage()
            .setName(PAGE_NAME)
            .addOptionGroup(b.createOptionGroup()
                .addOption(b.createBooleanOption(SHADERS_ENABLED)
                    .setName(Component.m_237115_("chloride.iris.enabled.title"))
                    .setTooltip(Component.m_237115_("chloride.iris.enabled.desc"))
                    .setStorageHandler(STORAGE)
                    .setDefaultValue(false)
                    .setBinding(
                        value -> IrisApi.getInstance().getConfig().setShadersEnabledAndApply(value),
                        () -> Iris.getIrisConfig().areShadersEnabled()))
                .addOption(salty.createActionOption(Chloride.id("openShaderFolder"))
                    .setName(Component.m_237115_("options.iris.openShaderPackFolder"))
                    .setTooltip(Component.m_237115_("chloride.iris.folder.desc"))
                    .setLabel(Component.m_237115_("chloride.iris.folder.button"))
                    .setAction(() -> Util.m_137581_().m_137648_(Iris.getShaderpacksDirectoryManager().getDirectoryUri())))
                .addOption(salty.createActionOption(Chloride.id("downloadShaders"))
                    .setName(Component.m_237115_("chloride.iris.download.title"))
                    .setTooltip(Component.m_237115_("chloride.iris.download.desc"))
                    .setLabel(Component.m_237115_("chloride.iris.download.button"))
                    .setAction(() -> Util.m_137581_().m_137646_(DOWNLOAD_URL))))
            .addOptionGroup(b.createOptionGroup()
                .setName(Component.m_237115_("chloride.iris.packs"))
                // Iris's pack-parameter screen, enabled only while a pack is loaded.
                .addOption(b.createExternalButtonOption(Chloride.id("shaderSettings"))
                    .setName(Component.m_237115_("options.iris.shaderPackSettings"))
                    .setTooltip(Component.m_237115_("chloride.iris.settings.desc"))
                    .setEnabledProvider(state -> Iris.getCurrentPack().isPresent(), SHADERS_ENABLED, ConfigState.UPDATE_ON_REBUILD)
                    .setScreenConsumer(IrisShaders::openPackSettings))
                .addOption(salty.createChoiceOption(Chloride.id("shaderPack"))
                    .setStyle(ChoiceOptionBuilder.Style.RADIO)
                    .setName(Component.m_237115_("chloride.iris.packs"))
                    .setTooltip(Component.m_237115_("chloride.iris.packs.desc"))
                    .setStorageHandler(STORAGE)
                    .setEntries(IrisShaders::packs)
                    .setFileDrop(IrisShaders::install)
                    // No selection while shaders are on but no pack is loaded, otherwise the configured pack name.
                    .setDefaultValue("")
                    .setBinding(IrisShaders::select, () -> Iris.getIrisConfig().areShadersEnabled() && Iris.getCurrentPack().isEmpty()
                        ? ""
                        : Iris.getIrisConfig().getShaderPackName().orElse(""))))
        );
    }

    /** Opens Iris's pack-parameter screen for the loaded pack, parented to the given screen. */
    private static void openPackSettings(Screen parent) {
        var screen = new ShaderPackScreen(parent);
        // The pack is refreshed before the option menu flag is set.
        screen.refreshForChangedPack();
        // Open straight into the pack's option menu.
        if (screen instanceof ShaderPackScreenAccessor accessor) accessor.chloride$optionMenuOpen(true);

        Minecraft.m_91087_().m_91152_(screen);
    }

    /** The installed packs, cached for {@link #PACKS_TTL_MS}. */
    private static List<String> packs() {
        var now = Util.m_137550_();
        // Within the TTL the same cached list is returned. If the last listing was at 5000 ms, a
        // call at 5800 gets the cache and a call at 6000 lists again.
        if (now - listedAt < PACKS_TTL_MS) return listed;

        // The time is stamped before listing, so a failed listing also holds its empty result for
        // the TTL instead of retrying on every call.
        listedAt = now;
        try {
            return listed = Iris.getShaderpacksDirectoryManager().enumerate();
        } catch (IOException e) {
            Chloride.LOGGER.warn(IT, "Failed to list the shaderpacks directory", e);
            return listed = List.of();
        }
    }

    /** Stores the selected pack name and reapplies the current enabled state. */
    private static void select(String pack) {
        // The empty string is the binding's no-selection value. Ignoring it keeps the configured
        // pack name from being overwritten with an empty name.
        if (pack.isEmpty()) return; // no pack selected

        // Queued pack options are dropped before the name changes, so they are not carried over to
        // the new selection.
        Iris.clearShaderPackOptionQueue();
        Iris.getIrisConfig().setShaderPackName(pack);
        // The enabled flag is re-set to its current value only to apply the new pack name. The
        // flag itself does not change.
        IrisApi.getInstance().getConfig().setShadersEnabledAndApply(Iris.getIrisConfig().areShadersEnabled());
    }

    /** Copies dropped shader packs into the pack directory, under their own file or folder name. */
    private static void install(List<Path> dropped) {
        for (var path : dropped) {
            var name = path.getFileName();
            // getFileName is null for a root path, which has no name to copy under, so it is
            // skipped.
            if (name == null) continue;
            try {
                // Invalid packs are skipped silently. A failure on one dropped path is logged and
                // the remaining paths are still processed.
                if (Iris.isValidShaderpack(path)) {
                    Iris.getShaderpacksDirectoryManager().copyPackIntoDirectory(name.toString(), path);
                }
            } catch (IOException | UncheckedIOException e) {
                Chloride.LOGGER.warn(IT, "Failed to install the dropped shader pack {}", name, e);
            }
        }
        listedAt = 0L; // make the drop visible in the pack list immediately
    }
}
