/*
 * Keeps every setting in public static group objects and moves them to and from one pretty-printed
 * JSON file. groups picks the fields to persist by their modifiers, and write turns each one into
 * a JSON tree under its field name. load parses the file, removes enum names the enums lack
 * through knownChoices, and replaces each group present with a newly parsed object. A custom
 * adapter writes class_2960 values as text and reads them back by splitting at the first colon.
 * Other code reads and changes the static fields directly and calls write to save them.
 */
package me.elrevan.chloride;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import me.elrevan.chloride.impl.ChunkFade;
import me.elrevan.chloride.impl.Darkness;
import me.elrevan.chloride.impl.FogShape;
import me.elrevan.chloride.impl.LeavesCulling;
import me.elrevan.chloride.impl.Overlay;
import me.elrevan.chloride.impl.SettingsScreens;

import net.minecraft.class_2960;

/**
 * Every setting of the plug-in. Each group is saved whole as JSON in the game dir's
 * {@code config/chloride.json}; a value the file lacks, or a choice the game doesn't know, keeps its default.
 */
public final class ChlorideConfig {
    /**
     * Shared by load, write and knownChoices, so the class_2960 adapter applies inside every
     * group, e.g. to ParticlesConfig.disabled.
     */
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting()
            .registerTypeAdapter(class_2960.class, new TypeAdapter<class_2960>() {
                // Writes the value's toString text, which read parses back.
                @Override public void write(JsonWriter out, class_2960 id) throws IOException { out.value(id.toString()); }

                @Override public class_2960 read(JsonReader in) throws IOException {
                    String id = in.nextString();
                    // Only the first colon splits, so a:b:c is passed on as a and b:c.
                    int colon = id.indexOf(':');
                    // Text without a colon goes whole to class_2960.method_60656; otherwise the
                    // part before the colon and the part after it go to class_2960.method_60655.
                    return colon < 0 ? class_2960.method_60656(id) : class_2960.method_60655(id.substring(0, colon), id.substring(colon + 1));
                }
            })
            .create();

    /**
     * load swaps each group for a new object, so code must read through these fields each time; a
     * reference kept from before load still holds the old values.
     */
    public static OverlayConfig overlay = new OverlayConfig();
    public static WorldConfig world = new WorldConfig();
    public static DarknessConfig darkness = new DarknessConfig();
    public static EntitiesConfig entities = new EntitiesConfig();
    public static ParticlesConfig particles = new ParticlesConfig();
    public static FastBlocksConfig fastBlocks = new FastBlocksConfig();
    public static PlayerConfig player = new PlayerConfig();
    public static UiConfig ui = new UiConfig();
    public static FullscreenConfig fullscreen = new FullscreenConfig();
    public static ZoomConfig zoom = new ZoomConfig();
    /** Option ids that the player may not change. */
    public static List<String> lockedOptions = new ArrayList<>();

    private ChlorideConfig() {}

    public static Path file() {
        return Chloride.PLATFORM.gameDir().resolve("config").resolve("chloride.json");
    }

    /** Reads the file back; a missing file or group keeps the defaults. */
    public static void load() {
        Path file = file();
        // With no file, as on a first start, every field stays as initialised and nothing is
        // written.
        if (!Files.exists(file)) return;
        try (Reader reader = Files.newBufferedReader(file)) {
            // A top level that is not a JSON object throws IllegalStateException, which the
            // RuntimeException catch turns into a logged error, keeping the defaults.
            JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
            for (Field field : groups()) {
                // A group the file lacks is left alone. Gson builds a present group through its
                // no-argument constructor, so any value missing from that group's JSON keeps its
                // initializer's default, and field.set then replaces the whole group object.
                if (json.has(field.getName())) field.set(null, GSON.fromJson(knownChoices(json.get(field.getName()), field.getType()), field.getGenericType()));
            }
        } catch (IOException | RuntimeException | IllegalAccessException e) {
            Chloride.LOGGER.error(Chloride.IT, "Could not read {}, keeping the defaults", file, e);
        }
    }

    /**
     * Drops from a group's JSON each choice that names no constant of its enum (gson would read it as
     * null), in the group and the groups inside it, so that it keeps its default.
     */
    private static JsonElement knownChoices(JsonElement json, Class<?> type) {
        // Arrays and primitives pass through unchanged, which ends the recursion.
        if (!(json instanceof JsonObject group)) return json;
        // Climbs up to Object so inherited fields are checked too, e.g. FpsConfig's align, which
        // Placement declares.
        for (Class<?> owner = type; owner != null; owner = owner.getSuperclass()) {
            for (Field field : owner.getDeclaredFields()) {
                JsonElement value = group.get(field.getName());
                if (value == null) continue;
                // A non-enum field recurses: for a boolean or a list it returns at once, and for a
                // nested group such as fps it cleans that group. An enum value that gson reads as
                // null is removed. Example: contrast set to a name not in Overlay.Contrast is
                // dropped, so OverlayConfig keeps SHADOW.
                if (!field.getType().isEnum()) knownChoices(value, field.getType());
                else if (GSON.fromJson(value, field.getType()) == null) group.remove(field.getName());
            }
        }
        // Returns the same object, edited in place, so load can pass it straight to gson.
        return json;
    }

    /** Saves the whole config. */
    public static void write() {
        Path file = file();
        try {
            JsonObject json = new JsonObject();
            // Each group goes in under its field name, the key load looks up; the generic type
            // keeps list element types for gson.
            for (Field field : groups()) json.add(field.getName(), GSON.toJsonTree(field.get(null), field.getGenericType()));
            // Creates the config directory on a first save and does nothing if it already exists.
            Files.createDirectories(file.getParent());
            // The default options of newBufferedWriter create or truncate the file, so it is
            // rewritten whole on every save.
            try (Writer writer = Files.newBufferedWriter(file)) {
                GSON.toJson(json, writer);
            }
        } catch (IOException | IllegalAccessException e) {
            Chloride.LOGGER.error(Chloride.IT, "Could not write {}", file, e);
        }
    }

    private static List<Field> groups() {
        List<Field> out = new ArrayList<>();
        // getDeclaredFields gives no fixed order, so the order of keys in the file is not fixed
        // either.
        for (Field field : ChlorideConfig.class.getDeclaredFields()) {
            int mods = field.getModifiers();
            // Public, static and not final matches the ten groups and lockedOptions and skips
            // GSON. A new public static field is therefore saved and loaded with no other change,
            // and making one final drops it.
            if (Modifier.isStatic(mods) && Modifier.isPublic(mods) && !Modifier.isFinal(mods)) out.add(field);
        }
        return out;
    }

    /**
     * Groups the overlay's scale and contrast with its four elements; each element takes its
     * placement from Placement, with overrides in its own constructor.
     */
    public static class OverlayConfig {
        public int scale = 100;
        public Overlay.Contrast contrast = Overlay.Contrast.SHADOW;
        public FpsConfig fps = new FpsConfig();
        public CoordsConfig coords = new CoordsConfig();
        public BiomeConfig biome = new BiomeConfig();
        public RunningConfig running = new RunningConfig();

        /** Where an element stands on the screen and how see-through it is. */
        public static class Placement {
            /**
             * These initializers run before a subclass constructor body, which may then override
             * them.
             */
            public Overlay.FPSAlign align = Overlay.FPSAlign.RIGHT;
            public Overlay.FPSVAlign verticalAlign = Overlay.FPSVAlign.TOP;
            public int margin = 12;
            public int verticalMargin = 12;
            public int transparency = 75;
        }

        public static class FpsConfig extends Placement {
            public Overlay.FPS mode = Overlay.FPS.ADVANCED;
            public Overlay.FPSDetails systemDetails = Overlay.FPSDetails.OFF;
            public boolean engine = false;
            public boolean totalMemory = false;

            /**
             * FPS therefore defaults to LEFT, TOP, margins 12 and 12, and transparency 0. Gson
             * calls this constructor too, so a saved fps group without align still reads LEFT.
             */
            public FpsConfig() {
                align = Overlay.FPSAlign.LEFT;
                transparency = 0;
            }
        }

        public static class CoordsConfig extends Placement {
            public Overlay.CoordsMode mode = Overlay.CoordsMode.SIMPLE;
            public boolean colors = true;
            public boolean rotationNewLine = false;
            public int rotationTransparency = 75;

            /**
             * Coordinates default to CENTER, BOTTOM, margin 0, vertical margin 170 and
             * transparency 75.
             */
            public CoordsConfig() {
                align = Overlay.FPSAlign.CENTER;
                verticalAlign = Overlay.FPSVAlign.BOTTOM;
                margin = 0;
                verticalMargin = 170;
            }
        }

        /**
         * Keeps Placement's defaults unchanged: RIGHT, TOP, 12, 12 and 75.
         */
        public static class BiomeConfig extends Placement {
            public boolean enabled = false;
            public boolean colorByBiome = true;
            public boolean lightOnChange = true;
        }

        public static class RunningConfig extends Placement {
            public boolean enabled = false;
            public boolean lightOnChange = true;

            /**
             * Only the vertical side differs from Placement, so this element defaults to RIGHT and
             * BOTTOM.
             */
            public RunningConfig() {
                verticalAlign = Overlay.FPSVAlign.BOTTOM;
            }
        }
    }

    public static class WorldConfig {
        public FogConfig fog = new FogConfig();
        public SkyConfig sky = new SkyConfig();
        public WeatherConfig weather = new WeatherConfig();
        public AnimationsConfig animations = new AnimationsConfig();
        public ShadingConfig shading = new ShadingConfig();
        public LeavesCulling.Mode leavesCulling = LeavesCulling.Mode.OFF;
        public ChunkFade.Speed chunkFadeSpeed = ChunkFade.Speed.OFF;
        /** Above 100 it replaces the game's gamma, as a percentage. */
        public int brightness = 100;
        /** The void horizon height; 63 is the game's own. */
        public double lowerVoidHorizon = 63.0D;
        public boolean farSkybox = false;
        public boolean lightUpdates = true;
        public boolean lightUpdatesWarning = true;
        public boolean pistonPush = true;

        public static class FogConfig {
            public boolean enabled = true;
            public boolean custom = false;
            public int start = 0;
            public int end = 192;
            public FogShape shape = FogShape.CYLINDER;
            public boolean onOverworld = true;
            public boolean onNether = true;
            public boolean onEnd = true;
            public boolean blueBand = true;
        }

        public static class SkyConfig {
            public boolean dome = true;
            public boolean sun = true;
            public boolean moon = true;
            public boolean stars = true;
            public boolean biomeColors = true;
        }

        public static class WeatherConfig {
            public boolean enabled = true;
            public boolean darkening = true;
            public boolean flash = true;
            public boolean sound = true;
        }

        public static class AnimationsConfig {
            public boolean enabled = true;
            public boolean water = true;
            public boolean lava = true;
            public boolean fire = true;
            public boolean portal = true;
            public boolean sculk = true;
            public boolean other = true;
        }

        public static class ShadingConfig {
            /** Percentage of extra shade on blocks, 0 for none. */
            public int shadowyness = 0;
            public boolean vanillaPaths = false;
            public boolean onlyPaths = false;
        }
    }

    public static class DarknessConfig {
        public Darkness.DarkMode mode = Darkness.DarkMode.VANILLA;
        public boolean onNether = false;
        public boolean onEnd = false;
        public float netherFogBright = 0.5F;
        public float endFogBright = 0.5F;
    }

    public static class EntitiesConfig {
        public DetailsConfig details = new DetailsConfig();
        public NametagsConfig nametags = new NametagsConfig();

        public static class DetailsConfig {
            public boolean beaconBeamLimit = false;
        }

        public static class NametagsConfig {
            public boolean entities = true;
            public boolean players = true;
            public boolean items = true;
        }
    }

    public static class ParticlesConfig {
        public boolean rain = true;
        public boolean rainDrops = true;
        public boolean blockDestroyed = true;
        public boolean blockCracking = true;
        /** Ids of the particle types not shown. Replaced, not changed in place, on each toggle. */
        public List<class_2960> disabled = new ArrayList<>();
    }

    public static class FastBlocksConfig {
        public boolean chests = false;
        public boolean beds = false;
    }

    public static class PlayerConfig {
        public boolean fastSneak = false;
        public boolean clearSpectator = false;
    }

    public static class UiConfig {
        public SettingsScreens.Style settingsScreen = SettingsScreens.Style.SODIUM;
        public DebugConfig debug = new DebugConfig();
        public ToastsConfig toasts = new ToastsConfig();
        public boolean profilerPie = false;
        public boolean hideJREMI = false;
        public boolean hideJREMIHint = false;

        public static class DebugConfig {
            public boolean steady = false;
            /** Ticks between two refreshes of the debug screen while steady. */
            public int interval = 20;
        }

        public static class ToastsConfig {
            public boolean enabled = true;
            public boolean advancements = true;
            public boolean recipes = true;
            public boolean system = true;
            public boolean tutorial = true;
        }
    }

    public static class FullscreenConfig {
        public boolean adaptiveSync = false;
    }

    public static class ZoomConfig {
        /** The mouse wheel changes the zoom while the zoom key is held. */
        public boolean enabled = false;
    }
}
