// Stand-in for the shader addon: its public API.
package net.irisshaders.iris.api.v0;

import net.irisshaders.iris.Iris;

public final class IrisApi {
    private static final IrisApi INSTANCE = new IrisApi();

    public static IrisApi getInstance() { return INSTANCE; }

    public Config getConfig() {
        // Unlike Iris, the config is not saved before the reload.
        return enabled -> {
            Iris.getIrisConfig().setShadersEnabled(enabled);
            Iris.reload();
        };
    }

    public interface Config {
        void setShadersEnabledAndApply(boolean enabled);
    }
}
