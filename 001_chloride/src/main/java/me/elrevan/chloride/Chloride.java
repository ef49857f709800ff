/*
 * Holds the plug-in's static entry points: the log4j logger and marker used on every log line, the
 * single platform object through which loader questions go, builders for namespaced ids, and the
 * two start-up hooks. The hooks run in order. earlyLoad reads the saved settings into
 * ChlorideConfig. load runs once the client is up: it builds the first settings session, logs the
 * config path and adds a debug-screen listener.
 */
package me.elrevan.chloride;

import me.elrevan.chloride.forge.ForgePlatform;
import me.elrevan.chloride.forge.sodium.client.config.ConfigManager;
import me.elrevan.chloride.impl.LightUpdates;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.client.event.CustomizeGuiOverlayEvent;
import net.minecraftforge.common.MinecraftForge;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.apache.logging.log4j.Marker;
import org.apache.logging.log4j.MarkerManager;

/**
 * The plug-in's shared entry points: its logger, the platform it runs on, its ids and its config
 * loading.
 */
public final class Chloride {
    public static final String ID = "chloride";
    public static final Logger LOGGER = LogManager.getLogger("Chloride");
    /**
     * Passed with each log call here so the plug-in's lines can be filtered by marker.
     */
    public static final Marker IT = MarkerManager.getMarker("Chloride");
    /**
     * Created once when the class loads; installed below and ChlorideConfig.file both ask it.
     */
    public static final Platform PLATFORM = new ForgePlatform();

    private Chloride() {}

    /** An id under the plug-in's namespace, e.g. {@code chloride:overlayScale}. */
    public static ResourceLocation id(String path) {
        return new ResourceLocation(ID, path);
    }

    /** An id for an entry of a group keyed by another id, e.g. {@code chloride:particle/minecraft/rain}. */
    public static ResourceLocation id(String group, ResourceLocation key) {
        // Joins group, key.m_135827_() and key.m_135815_() with slashes and hands the result to
        // id(String), so the key's own colon never reaches the path.
        return id(group + "/" + key.m_135827_() + "/" + key.m_135815_());
    }

    /**
     * Asks the platform whether a mod with that id is present.
     */
    public static boolean installed(String mod) {
        return PLATFORM.installed(mod);
    }

    /** Called while the game is constructed, before any option of the plug-in is read. */
    public static void earlyLoad() {
        ChlorideConfig.load();
    }

    /** Called once the client has fully started. */
    public static void load() {
        // The first settings session is built here, so its description is there before the screen opens.
        ConfigManager.registerConfigsLate();
        LOGGER.info(IT, "Chloride loaded, config at {}", ChlorideConfig.file());
        // The light updates warning joins the debug screen's left lines.
        MinecraftForge.EVENT_BUS.addListener(CustomizeGuiOverlayEvent.DebugText.class, event -> LightUpdates.warn(event.getLeft()));
    }
}
