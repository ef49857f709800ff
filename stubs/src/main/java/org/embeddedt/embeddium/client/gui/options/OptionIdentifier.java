// Stand-in for the rendering addon: the id of an option or a page.
package org.embeddedt.embeddium.client.gui.options;

import java.util.Objects;

public final class OptionIdentifier<T> {
    private final String modId, path;

    private OptionIdentifier(String modId, String path) {
        this.modId = modId;
        this.path = path;
    }

    public static <T> OptionIdentifier<T> create(String modId, String path) { return new OptionIdentifier<>(modId, path); }

    public static boolean isPresent(OptionIdentifier<?> id) { return id != null; }

    public String getModId() { return modId; }
    public String getPath() { return path; }

    public boolean matches(OptionIdentifier<?> other) { return equals(other); }

    @Override public boolean equals(Object o) { return o instanceof OptionIdentifier<?> i && i.modId.equals(modId) && i.path.equals(path); }
    @Override public int hashCode() { return Objects.hash(modId, path); }
    @Override public String toString() { return modId + ":" + path; }
}
