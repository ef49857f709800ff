// Stand-in for the game: a namespaced id.
package net.minecraft.resources;

public class ResourceLocation implements Comparable<ResourceLocation> {
    private final String namespace;
    private final String path;

    public ResourceLocation(String namespace, String path) {
        this.namespace = namespace;
        this.path = path;
    }

    public ResourceLocation(String id) {
        // No character check here, unlike the game's constructor, which throws on an invalid id.
        this(id.contains(":") ? id.substring(0, id.indexOf(':')) : "minecraft", id.substring(id.indexOf(':') + 1));
    }

    public static ResourceLocation fromNamespaceAndPath(String namespace, String path) { return new ResourceLocation(namespace, path); }

    /** parse: "ns:path", or "path" under minecraft. */
    public static ResourceLocation parse(String id) { return new ResourceLocation(id); }

    /**
     * tryBuild: null when a character can't stand in an id. Letters of either case pass, as the
     * constructor takes the plug-in's mixed-case ids.
     */
    public static ResourceLocation m_214293_(String namespace, String path) {
        // The game's tryBuild allows only lower-case letters in either part.
        return namespace.matches("[a-zA-Z0-9_.-]+") && path.matches("[a-zA-Z0-9/_.-]+") ? new ResourceLocation(namespace, path) : null;
    }

    /** tryParse: "ns:path" (or "path" under minecraft), null when tryBuild refuses it */
    public static ResourceLocation m_135820_(String id) {
        int colon = id.indexOf(':');
        return m_214293_(colon < 0 ? "minecraft" : id.substring(0, colon), id.substring(colon + 1));
    }

    public String m_135827_() { return namespace; }
    public String m_135815_() { return path; }

    @Override public String toString() { return namespace + ":" + path; }
    @Override public boolean equals(Object o) { return o instanceof ResourceLocation r && r.namespace.equals(namespace) && r.path.equals(path); }
    @Override public int hashCode() { return 31 * namespace.hashCode() + path.hashCode(); }
    /**
     * Compares the joined "namespace:path" text; the game compares the paths first, then the
     * namespaces.
     */
    @Override public int compareTo(ResourceLocation o) { return toString().compareTo(o.toString()); }
}
