/*
 * Tests an id against a list of whole ids and prefix patterns ending in *.
 */
package me.elrevan.chloride.impl;

import java.util.List;

import net.minecraft.resources.ResourceLocation;

public final class EntityCulling {
    private EntityCulling() {}

    /**
     * Whether an id is listed: an entry matches the whole id ({@code chloride:fastSneak}), or every id
     * that starts with what comes before its trailing {@code *} ({@code chloride:*}, {@code *}).
     */
    public static boolean isWhitelisted(ResourceLocation id, List<String> list) {
        var text = id.toString();
        for (var entry : list) {
            // Entries are compared with the id's text form as written, case-sensitively. The first
            // match wins, and an empty list matches nothing.
            if (entry.endsWith("*") ? text.startsWith(entry.substring(0, entry.length() - 1)) : entry.equals(text)) return true;
        }
        return false;
    }
}
