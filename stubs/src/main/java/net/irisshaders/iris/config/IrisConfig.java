// Stand-in for the shader addon: its settings file (saves are counted).
package net.irisshaders.iris.config;

import java.io.IOException;
import java.util.Optional;

public class IrisConfig {
    public int saves;
    private boolean enabled;
    private String packName;

    public boolean areShadersEnabled() { return enabled; }

    public void setShadersEnabled(boolean enabled) { this.enabled = enabled; }

    public Optional<String> getShaderPackName() { return Optional.ofNullable(packName); }

    public void setShaderPackName(String name) { this.packName = name; }

    /**
     * Only counts calls; Iris writes its settings file here.
     */
    public void save() throws IOException { saves++; }
}
