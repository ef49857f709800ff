/*
 * Stand-in for the host: the mod loader's mixin step. A Java agent that boots the served Mixin
 * library, adds the configs named in the plug-in's fabric.mod.json and passes each loaded class
 * through Mixin's transformer. It also keeps the list of mods that the loader stand-ins answer from.
 */
package net.fabricmc.loader.impl;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.security.ProtectionDomain;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.llamalad7.mixinextras.MixinExtrasBootstrap;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;

public final class StandInAgent {
    /** The mods the loader knows: id to display name. The plug-in's own, plus any a run or test adds. */
    public static final Map<String, String> MODS = new LinkedHashMap<>();
    /** The plug-in's fabric.mod.json, as read at start. */
    public static JsonObject metadata;

    private static final String[] SKIPPED = {"java/", "javax/", "jdk/", "sun/", "com/sun/", "org/spongepowered/",
            "org/objectweb/", "com/llamalad7/", "com/google/", "org/apache/", "org/junit/", "org/opentest4j/",
            "org/apiguardian/", "it/unimi/", "org/joml/", "org/lwjgl/", "org/jetbrains/", "org/jspecify/",
            "org/intellij/", "net/fabricmc/loader/impl/", "org/codehaus/", "org/slf4j/", "kotlin/"};

    private StandInAgent() {}

    public static void premain(String args, Instrumentation instrumentation) throws Exception {
        // Only this one fabric.mod.json on the system classpath is read, not every mod's metadata
        // as Fabric Loader does.
        metadata = readMetadata();
        if (metadata != null) {
            MODS.put(metadata.get("id").getAsString(), metadata.get("name").getAsString());
        }
        MixinBootstrap.init();
        for (String config : mixinConfigs()) Mixins.addConfiguration(config);
        StandInMixinService.transformer();
        MixinExtrasBootstrap.init();
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        instrumentation.addTransformer(new ClassFileTransformer() {
            @Override
            public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
                if (name == null || loader == null) return null;
                for (String prefix : SKIPPED) if (name.startsWith(prefix)) return null;
                try {
                    String dotted = name.replace('/', '.');
                    return StandInMixinService.transformer().transformClassBytes(dotted, dotted, bytes);
                } catch (Throwable t) {
                    System.err.println("[stand-in loader] mixin failed on " + name + ": " + t);
                    t.printStackTrace();
                    throw t;
                }
            }
        });
    }

    /** The entrypoints of one kind ("client", "main") named in fabric.mod.json. */
    public static List<String> entrypoints(String kind) {
        List<String> out = new ArrayList<>();
        if (metadata == null || !metadata.has("entrypoints")) return out;
        JsonObject entrypoints = metadata.getAsJsonObject("entrypoints");
        // Entries must be plain strings here; Fabric's object form with an adapter throws in
        // getAsString.
        if (entrypoints.has(kind)) for (JsonElement e : entrypoints.getAsJsonArray(kind)) out.add(e.getAsString());
        return out;
    }

    private static List<String> mixinConfigs() {
        List<String> out = new ArrayList<>();
        if (metadata != null && metadata.has("mixins")) {
            for (JsonElement e : metadata.getAsJsonArray("mixins")) {
                // An object entry's environment field is ignored, so every config is added on
                // either side, unlike Fabric Loader, which filters by environment.
                out.add(e.isJsonObject() ? e.getAsJsonObject().get("config").getAsString() : e.getAsString());
            }
        }
        return out;
    }

    private static JsonObject readMetadata() throws Exception {
        try (InputStream in = ClassLoader.getSystemResourceAsStream("fabric.mod.json")) {
            if (in == null) return null;
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }
}
