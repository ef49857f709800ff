// Stand-in for the rendering addon: loads a shader's source from the class path (assets/<namespace>/shaders/<path>).
package me.jellysquid.mods.sodium.client.gl.shader;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import net.minecraft.resources.ResourceLocation;

public class ShaderLoader {
    public static String getShaderSource(ResourceLocation name) {
        String path = "assets/" + name.m_135827_() + "/shaders/" + name.m_135815_();
        try (InputStream in = ClassLoader.getSystemResourceAsStream(path)) {
            if (in == null) throw new RuntimeException("Shader not found: " + path);
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new RuntimeException("Failed to read shader source for " + path, e);
        }
    }
}
