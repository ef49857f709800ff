/*
 * Lists every key of one registry, sorted by its full "namespace:path" string, in a scrolling list
 * with an on/off toggle per row. A search box filters the rows by matching the id or the providing
 * mod's name. A toggle click calls Particles.toggle at once and sets dirty, and
 * ChlorideConfig.write runs only from method_25419, which the Done button calls before the parent
 * screen is restored. The nested list and its entries read keys, dirty and the font straight from
 * the enclosing screen instance.
 */
package me.elrevan.chloride.impl.sodium;

import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import me.elrevan.chloride.Chloride;
import me.elrevan.chloride.ChlorideConfig;
import me.elrevan.chloride.impl.Particles;
import me.elrevan.chloride.impl.sodium.salty.SaltyOptions;

import net.minecraft.class_1074;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_364;
import net.minecraft.class_4185;
import net.minecraft.class_4265;
import net.minecraft.class_437;
import net.minecraft.class_5244;
import net.minecraft.class_5676;
import net.minecraft.class_6379;
import net.minecraft.class_7923;

import org.jspecify.annotations.Nullable;

/**
 * Full-screen searchable browser of every registered particle with one toggle
 * per entry. The config is written once, when the screen closes after a change.
 */
public final class ParticleListScreen extends class_437 {

    private static final int TITLE_Y = 9;
    private static final int SEARCH_Y = 24;
    private static final int LIST_Y = 52;

    private static final int FOOTER_HEIGHT = 36;
    private static final int ROW_HEIGHT = 32;
    private static final int ROW_WIDTH = 320;

    private static final int BUTTON_WIDTH = 200;
    private static final int BUTTON_HEIGHT = 20;
    private static final int TOGGLE_WIDTH = 44;

    private final class_437 parent;
    /**
     * Read and sorted once per screen instance, so every refresh filters the same fixed order.
     */
    private final List<class_2960> keys = class_7923.field_41180.method_10235().stream()
        .sorted(Comparator.comparing(class_2960::toString))
        .toList();

    private ParticleList list;
    private class_342 search;

    /**
     * Set by any toggle click, even one that is later flipped back; it only decides whether the
     * config gets written.
     */
    private boolean dirty;

    public ParticleListScreen(class_437 parent) {
        super(class_2561.method_43471("chloride.particles.list"));
        this.parent = parent;
    }

    @Override
    protected void method_25426() {
        // When this method runs again on the same screen, the old search box's text is carried
        // into the new box so the filter survives the rebuild.
        var prev = search;
        search = new class_342(field_22793, (field_22789 - BUTTON_WIDTH) / 2, SEARCH_Y, BUTTON_WIDTH, BUTTON_HEIGHT, class_2561.method_43471("chloride.particles.list.search"));
        // The text is copied before the responder is attached, so this call cannot trigger refresh
        // on a list that is not built yet.
        if (prev != null) search.method_1852(prev.method_1882());
        search.method_1863(query -> list.refresh(query));
        method_37063(search);

        // The height leaves LIST_Y above and FOOTER_HEIGHT below, e.g. a 240-high screen gives 240
        // - 52 - 36 = 152 pixels, room for four 32-pixel rows and part of a fifth.
        list = new ParticleList(field_22787, field_22789, field_22790 - LIST_Y - FOOTER_HEIGHT);
        method_37063(list);
        // Fills the new list from the carried-over query, which is empty on first open.
        list.refresh(search.method_1882());

        method_37063(class_4185.method_46430(class_5244.field_24334, button -> method_25419())
            .method_46434((field_22789 - BUTTON_WIDTH) / 2, field_22790 - FOOTER_HEIGHT + 8, BUTTON_WIDTH, BUTTON_HEIGHT)
            .method_46431());
    }

    @Override
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float partialTick) {
        super.method_25394(graphics, mouseX, mouseY, partialTick);
        graphics.method_27534(field_22793, field_22785, field_22789 / 2, TITLE_Y, 0xFFFFFFFF);
    }

    @Override
    public void method_25419() {
        // Nothing is written when no toggle was clicked.
        if (dirty) ChlorideConfig.write();
        field_22787.method_1507(parent);
    }

    private final class ParticleList extends class_4265<ParticleList.Entry> {

        // mod display name for each particle's namespace, resolved once
        private final Map<String, String> providerNames = new HashMap<>();

        private ParticleList(class_310 minecraft, int width, int height) {
            super(minecraft, width, height, LIST_Y, ROW_HEIGHT);
        }

        private void refresh(String filter) {
            // A blank or whitespace-only query shows every key, and "  Flame " becomes "flame",
            // which matches "minecraft:flame".
            filter = filter.trim().toLowerCase(Locale.ROOT);
            method_25339();
            for (var key : keys) {
                // providerName runs for each key on each keystroke, but the lookup is cached per
                // namespace, so only the first key of each namespace pays for it.
                if (filter.isEmpty() || key.toString().contains(filter) || providerName(key).toLowerCase(Locale.ROOT).contains(filter)) {
                    method_25321(new Entry(key));
                }
            }
            method_44382(0);
        }

        private String providerName(class_2960 key) {
            // The fallback text is cached as well, so a namespace with no mod name is resolved
            // only once for this list.
            return providerNames.computeIfAbsent(key.method_12836(), namespace -> {
                var mod = Chloride.PLATFORM.modName(namespace);
                return mod != null ? mod : class_1074.method_4662("chloride.particles.provider.unknown");
            });
        }

        @Override
        public int method_25322() {
            return ROW_WIDTH;
        }

        @Override
        protected int method_65507() {
            // Sets this offset 8 pixels right of the centred 320-wide row; on a 400-wide list that
            // is 200 + 160 + 8 = 368.
            return field_22758 / 2 + method_25322() / 2 + 8;
        }

        @Override
        public @Nullable class_364 method_25399() {
            return super.method_25336();
        }

        private final class Entry extends class_4265.class_4266<Entry> {

            private final class_2960 key;
            private final String id;
            private final class_5676<Boolean> toggle;

            private Entry(class_2960 key) {
                this.key = key;
                id = key.toString();

                // The toggle starts on when the particle is not disabled, and the callback gets
                // the new value after each click.
                toggle = class_5676.method_32614(!Particles.disabled(key))
                    .method_32616()
                    .method_32617(0, 0, TOGGLE_WIDTH, BUTTON_HEIGHT, class_2561.method_43473(), (button, enabled) -> {
                        Particles.toggle(key, enabled);
                        dirty = true;
                    });

                // a locked particle option cannot be changed from this list
                toggle.field_22763 = !SaltyOptions.locked(Chloride.id("particle", key));
            }

            @Override
            public void method_25343(class_332 graphics, int mouseX, int mouseY, boolean hovered, float partialTick) {
                int left = method_46426();
                int top = method_73382();
                int entryWidth = method_25368();
                int textX = left + 2;
                // The id and the grey provider name sit 4 and 16 pixels below the row top, inside
                // the 32-pixel row.
                graphics.method_25303(field_22793, id, textX, top + 4, 0xFFFFFFFF);
                graphics.method_25303(field_22793, providerName(key), textX, top + 16, 0xFFAAAAAA);

                // The position is set on every render because rows move when the list scrolls; the
                // toggle is right-aligned with a 4-pixel margin, e.g. at left + 272 in a 320-wide
                // row.
                toggle.method_46421(left + entryWidth - TOGGLE_WIDTH - 4);
                toggle.method_46419(top + 4);
                toggle.method_25394(graphics, mouseX, mouseY, partialTick);
            }

            @Override
            public List<? extends class_364> method_25396() {
                // The toggle is the entry's only child, so it is the one widget that gets the
                // row's input.
                return List.of(toggle);
            }

            @Override
            public List<? extends class_6379> method_37025() {
                return List.of(toggle);
            }
        }
    }
}
