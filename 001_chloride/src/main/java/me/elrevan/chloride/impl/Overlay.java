/*
 * Builds each HUD block as lines of coloured parts, then places the block by its own alignment,
 * margins and transparency. Placement happens inside a screen size divided by the overlay scale,
 * and the pose stack scales it back up. Frame rates reach the advanced line through pushAvgFps,
 * which fills a ten-slot ring. The biome and running lines keep their last seen value and the time
 * it changed in static fields. Those lines light up only if their builders run on the frames where
 * the value changes.
 */
package me.elrevan.chloride.impl;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import me.elrevan.chloride.ChlorideConfig;
import me.elrevan.chloride.ChlorideConfig.OverlayConfig.Placement;

import net.minecraft.Util;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_746;

/**
 * The HUD overlay: frame rate with system details, coordinates, biome and the running line, each
 * placed by its own alignment, margins and transparency, all under the overlay's scale and contrast.
 */
public final class Overlay {
    /**
     * RGB only; draw ORs the alpha byte on top.
     */
    private static final int WHITE = 0xFFFFFF;
    /**
     * Pixels between the lines of a block; blockHeight takes it off once, so the last line adds no
     * gap.
     */
    private static final int LINE_GAP = 1;
    /** How long a changed biome or running line stays fully lit. */
    private static final long LIGHT_MILLIS = 3000L;
    /**
     * Ring of the last ten published rates. fpsNext is the slot written next, and fpsCount is how
     * many slots are filled, capped at ten.
     */
    private static final int[] FPS_HISTORY = new int[10];

    private static int fpsCount;
    private static int fpsNext;
    /**
     * Null until the first biome line is built, so the first biome seen never counts as a change.
     */
    private static String lastBiome;
    /**
     * Half of Long.MIN_VALUE, so now minus it stays positive without overflow: now 1_000 gives
     * about 4.6e18, far past LIGHT_MILLIS, and the line starts unlit. The full minimum would wrap
     * to a negative number and light the line at start.
     */
    private static long biomeChanged = Long.MIN_VALUE / 2;
    /**
     * A Boolean so that null can mean no reading yet, as with lastBiome.
     */
    private static Boolean lastRunning;
    private static long runningChanged = Long.MIN_VALUE / 2;

    private Overlay() {}

    /** One piece of a line with its own colour and transparency. */
    private record Part(String text, int rgb, int transparency) {}

    /** Feeds the frame rate the game published, once a second. */
    public static void pushAvgFps(int fps) {
        // Once full, the oldest slot is overwritten: after twelve pushes, slots 0 and 1 hold the
        // 11th and 12th values and fpsCount stays at 10.
        FPS_HISTORY[fpsNext] = fps;
        fpsNext = (fpsNext + 1) % FPS_HISTORY.length;
        fpsCount = Math.min(fpsCount + 1, FPS_HISTORY.length);
    }

    /**
     * Draws the frame-rate block on every call, but the coordinate, biome and running blocks only
     * while field_1724 and field_1687 are both non-null. Width and height are in scaled units: 854
     * pixels at scale 200 gives 427, so margins grow with the scale.
     */
    public static void render(class_332 graphics) {
        var config = ChlorideConfig.overlay;
        var mc = class_310.method_1551();
        class_327 font = mc.field_1772;
        float scale = config.scale / 100.0F;
        int width = Math.round(graphics.method_51421() / scale);
        int height = Math.round(graphics.method_51443() / scale);
        // Pushed before scaling and popped at the end of render, so the scale stays confined to
        // the overlay.
        graphics.method_51448().method_22903();
        graphics.method_51448().method_22905(scale, scale, 1.0F);

        // Not gated here: an FPS mode of OFF still lets GPU and RAM lines through, and only an
        // empty list makes draw skip the block.
        draw(graphics, font, width, height, config.fps, fpsLines(mc));
        class_746 player = mc.field_1724;
        if (player != null && mc.field_1687 != null) {
            draw(graphics, font, width, height, config.coords, coordsLines(player));
            // Checked here rather than inside the builders, so lastBiome and lastRunning update
            // only while their line is on. Turning a line back on after its value changed lights
            // it once.
            if (config.biome.enabled) draw(graphics, font, width, height, config.biome, biomeLines(mc, player));
            if (config.running.enabled) draw(graphics, font, width, height, config.running, runningLines(player));
        }
        graphics.method_51448().method_22909();
    }

    /**
     * Builds up to three lines: the rate line chosen by mode, then GPU and RAM lines chosen by
     * systemDetails. All of them use the fps transparency.
     */
    private static List<List<Part>> fpsLines(class_310 mc) {
        var config = ChlorideConfig.overlay.fps;
        int t = config.transparency;
        List<List<Part>> lines = new ArrayList<>();
        int fps = class_310.method_47599();
        if (config.mode == FPS.SIMPLE) {
            lines.add(List.of(new Part(fps + " FPS", WHITE, t)));
        } else if (config.mode == FPS.ADVANCED) {
            // When there is history, min starts at MAX_VALUE so any stored value lowers it. With
            // no history, both min and avg fall back to the current rate.
            int avg = 0, min = fpsCount == 0 ? fps : Integer.MAX_VALUE;
            for (int i = 0; i < fpsCount; i++) {
                avg += FPS_HISTORY[i];
                min = Math.min(min, FPS_HISTORY[i]);
            }
            // Integer division truncates: nine 20s and one 50 give 230 / 10 = 23.
            avg = fpsCount == 0 ? fps : avg / fpsCount;
            lines.add(List.of(new Part(fps + " FPS  avg " + avg + "  min " + min, WHITE, t)));
        }
        if (config.systemDetails.gpu()) {
            // %.0f rounds method_47600's value to a whole percent, and Locale.ROOT keeps the
            // format the same in every user locale.
            String gpu = String.format(Locale.ROOT, "GPU %.0f%%", mc.method_47600());
            if (config.engine) gpu += "  " + GraphicsEngine.active().title();
            lines.add(List.of(new Part(gpu, WHITE, t)));
        }
        if (config.systemDetails.ram()) {
            Runtime runtime = Runtime.getRuntime();
            // The shift by 20 turns bytes into whole mebibytes, truncating. Used means heap in
            // use, not the heap's size.
            long used = (runtime.totalMemory() - runtime.freeMemory()) >> 20;
            // maxMemory is the ceiling the heap may grow to; it is shown only when totalMemory is
            // set.
            String ram = config.totalMemory ? "RAM " + used + " / " + (runtime.maxMemory() >> 20) + " MB" : "RAM " + used + " MB";
            lines.add(List.of(new Part(ram, WHITE, t)));
        }
        return lines;
    }

    private static List<List<Part>> coordsLines(class_746 player) {
        var config = ChlorideConfig.overlay.coords;
        List<List<Part>> lines = new ArrayList<>();
        // OFF yields an empty list, so draw skips the block.
        if (!config.mode.visible()) return lines;
        int t = config.transparency;
        // Mutable, because the rotation part may be appended to this line. Each axis part but the
        // last ends with a space so adjacent parts stay apart, and colors gives each axis its own
        // RGB.
        List<Part> position = new ArrayList<>(List.of(
                new Part(String.format(Locale.ROOT, "X %.1f ", player.method_23317()), config.colors ? 0xFF5555 : WHITE, t),
                new Part(String.format(Locale.ROOT, "Y %.1f ", player.method_23318()), config.colors ? 0x55FF55 : WHITE, t),
                new Part(String.format(Locale.ROOT, "Z %.1f", player.method_23321()), config.colors ? 0x5555FF : WHITE, t)));
        lines.add(position);
        if (config.mode.extended()) {
            float yaw = player.method_36454();
            // Yaw is wrapped to 0..360 for display while method_36455's value is shown as is. The
            // two leading spaces are needed only when the rotation shares the position line.
            Part rotation = new Part(String.format(Locale.ROOT, "%s%s (%.1f / %.1f)", config.rotationNewLine ? "" : "  ",
                    facing(yaw), wrap(yaw), player.method_36455()), WHITE, config.rotationTransparency);
            if (config.rotationNewLine) lines.add(List.of(rotation));
            else position.add(rotation);
        }
        return lines;
    }

    private static List<List<Part>> biomeLines(class_310 mc, class_746 player) {
        var config = ChlorideConfig.overlay.biome;
        var biome = mc.field_1687.method_23753(player.method_24515());
        String id = biome.method_55840();
        long now = Util.m_137550_();
        // A change stamps the time; the first call only records the id.
        if (lastBiome != null && !lastBiome.equals(id)) biomeChanged = now;
        lastBiome = id;
        // Transparency 0 means fully opaque. A biome changed at 10_000 is lit at 12_999 and falls
        // back to the configured transparency at 13_000.
        int t = config.lightOnChange && now - biomeChanged < LIGHT_MILLIS ? 0 : config.transparency;
        // The mask keeps only the RGB bits, since draw supplies alpha.
        int rgb = config.colorByBiome ? biome.comp_349().method_8711() & 0xFFFFFF : WHITE;
        return List.of(List.of(new Part(title(id), rgb, t)));
    }

    private static List<List<Part>> runningLines(class_746 player) {
        var config = ChlorideConfig.overlay.running;
        boolean running = player.method_5624();
        long now = Util.m_137550_();
        // Comparing a Boolean with a boolean unboxes it, so this is a comparison of values, not of
        // references.
        if (lastRunning != null && lastRunning != running) runningChanged = now;
        lastRunning = running;
        int t = config.lightOnChange && now - runningChanged < LIGHT_MILLIS ? 0 : config.transparency;
        return List.of(List.of(new Part(running ? "Running" : "Walking", WHITE, t)));
    }

    /**
     * Lays a block out in two passes. The widest line and the total height fix the block's
     * vertical place, then each line is aligned horizontally on its own, so centred and
     * right-aligned lines line up per line.
     */
    private static void draw(class_332 graphics, class_327 font, int width, int height, Placement place, List<List<Part>> lines) {
        if (lines.isEmpty()) return;
        int blockWidth = 0;
        for (var line : lines) blockWidth = Math.max(blockWidth, lineWidth(font, line));
        // n lines of height h take n * (h + 1) - 1 pixels: three lines of height 9 give 29.
        int blockHeight = lines.size() * (font.field_2000 + LINE_GAP) - LINE_GAP;
        int y = switch (place.verticalAlign) {
            case TOP -> place.verticalMargin;
            case CENTER -> (height - blockHeight) / 2 + place.verticalMargin;
            // One line of height 9 with margin 6 on a height of 480 lands at y 465.
            case BOTTOM -> height - blockHeight - place.verticalMargin;
        };
        var contrast = ChlorideConfig.overlay.contrast;
        for (var line : lines) {
            int lineWidth = lineWidth(font, line);
            int x = switch (place.align) {
                case LEFT -> place.margin;
                // In CENTER the margin shifts the line right of centre, just as it shifts the
                // block down in the vertical CENTER case.
                case CENTER -> (width - lineWidth) / 2 + place.margin;
                case RIGHT -> width - lineWidth - place.margin;
            };
            if (contrast == Contrast.BACKGROUND) {
                // The rectangle has zero RGB and half the block's alpha, since / binds tighter
                // than <<. Transparency 0 gives 255 / 2 = 127, so the colour is 0x7F000000. It
                // extends one pixel left, right and above the line.
                graphics.method_25294(x - 1, y - 1, x + lineWidth + 1, y + font.field_2000, alpha(place.transparency) / 2 << 24);
            }
            for (Part part : line) {
                // The value the call returns becomes the next part's x, so parts sit side by side.
                // The shadow is drawn only under Contrast.SHADOW.
                x = graphics.method_51433(font, part.text(), x, y, alpha(part.transparency()) << 24 | part.rgb(), contrast == Contrast.SHADOW);
            }
            y += font.field_2000 + LINE_GAP;
        }
    }

    private static int lineWidth(class_327 font, List<Part> line) {
        int width = 0;
        for (Part part : line) width += font.method_1727(part.text());
        return width;
    }

    /** Transparency 0..90 as an alpha: 0 is opaque. */
    private static int alpha(int transparency) {
        // Linear from opaque down: 0 gives 255, 50 gives round(127.5) = 128 (0x80), and 90 gives
        // round(25.5) = 26.
        return Math.round(255 * (100 - transparency) / 100.0F);
    }

    private static float wrap(float yaw) {
        // Java's % keeps the sign of the dividend, so -90 stays -90 and is then raised to 270; 450
        // gives 90.
        float wrapped = yaw % 360.0F;
        return wrapped < 0 ? wrapped + 360.0F : wrapped;
    }

    /** The game's yaw 0 looks south, 90 west, 180 north and 270 east. */
    private static String facing(float yaw) {
        // Rounds to the nearest quarter turn, and % 4 folds 4 back to 0. For example, 350 / 90 =
        // 3.89 rounds to 4 and becomes South, while 45 gives 0.5, rounds up to 1 and becomes West.
        return switch (Math.round(wrap(yaw) / 90.0F) % 4) {
            case 0 -> "South";
            case 1 -> "West";
            case 2 -> "North";
            default -> "East";
        };
    }

    /** "minecraft:dark_forest" becomes "Dark Forest". */
    private static String title(String id) {
        StringBuilder out = new StringBuilder();
        // indexOf returns -1 when there is no colon, so the whole id is kept. Empty words from
        // doubled underscores are skipped, and the rest of each word keeps its case.
        for (String word : id.substring(id.indexOf(':') + 1).split("_")) {
            if (word.isEmpty()) continue;
            if (out.length() > 0) out.append(' ');
            out.append(Character.toUpperCase(word.charAt(0))).append(word.substring(1));
        }
        return out.toString();
    }

    /**
     * SHADOW turns on the text shadow; BACKGROUND draws a rectangle behind each line and no
     * shadow.
     */
    public enum Contrast {
        NONE, SHADOW, BACKGROUND
    }

    public enum FPS {
        OFF, SIMPLE, ADVANCED;

        public boolean off() { return this == OFF; }
    }

    public enum FPSDetails {
        OFF, GPU, RAM, ALL;

        public boolean off() { return this == OFF; }
        /**
         * ALL passes both the gpu and the ram test.
         */
        public boolean gpu() { return this == GPU || this == ALL; }
        public boolean ram() { return this == RAM || this == ALL; }
    }

    public enum CoordsMode {
        OFF, SIMPLE, EXTENDED;

        public boolean visible() { return this != OFF; }
        /**
         * EXTENDED is also visible, and it adds the rotation to the position.
         */
        public boolean extended() { return this == EXTENDED; }
    }

    public enum FPSAlign {
        LEFT, CENTER, RIGHT
    }

    public enum FPSVAlign {
        TOP, CENTER, BOTTOM
    }
}
