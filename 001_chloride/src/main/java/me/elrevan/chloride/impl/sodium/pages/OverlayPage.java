/*
 * Builds one Sodium-style option page that edits the overlay settings held in the static fields of
 * ChlorideConfig.overlay. One static build call creates the page from the supplied ConfigBuilder
 * and fills five groups: general, FPS, coordinates, biome and running. Every option pairs a setter
 * lambda that writes a ChlorideConfig field with a getter lambda that reads it back, and every
 * option uses SodiumFeatures.STORAGE. Many options are gated by enabled providers that read the
 * live value of a controlling option through ConfigState, either directly or through the private
 * fpsVisible helper.
 */
package me.elrevan.chloride.impl.sodium.pages;

import me.elrevan.chloride.Chloride;
import me.elrevan.chloride.ChlorideConfig;
import me.elrevan.chloride.forge.sodium.api.config.ConfigState;
import me.elrevan.chloride.forge.sodium.api.config.option.OptionImpact;
import me.elrevan.chloride.forge.sodium.api.config.structure.ConfigBuilder;
import me.elrevan.chloride.forge.sodium.api.config.structure.OptionPageBuilder;
import me.elrevan.chloride.impl.Overlay;
import me.elrevan.chloride.impl.sodium.SodiumFeatures;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

/**
 * Overlay page of the Chloride Sodium options.
 */
public final class OverlayPage {
    // Ids of the options that enable or disable other options on this page.
    private static final ResourceLocation FPS_MODE = Chloride.id("fpsDisplayMode");
    /**
     * Controls the FPS-group options engine and total memory through its gpu() and ram() results.
     * It also feeds fpsVisible, so it can keep the FPS layout options enabled even while the FPS
     * mode itself reports off().
     */
    private static final ResourceLocation SYSTEM_MODE = Chloride.id("fpsDisplaySystemMode");
    /**
     * Holds the coordinates mode. Six coordinate options are gated on its visible() result:
     * colors, both alignments, both margins and transparency. The two rotation options are gated
     * on extended() instead.
     */
    private static final ResourceLocation COORDINATES = Chloride.id("overlayCoordinates");
    /**
     * Boolean switch for the biome line. Each of the seven other biome options is gated directly
     * on the value that readBooleanOption returns for it.
     */
    private static final ResourceLocation BIOME = Chloride.id("overlayBiome");
    /**
     * Boolean switch for the running line. It gates the six other running options in the same way
     * BIOME gates the biome group.
     */
    private static final ResourceLocation RUNNING = Chloride.id("overlayRunning");

    /**
     * Only static members exist, so the private constructor keeps the class from being
     * instantiated.
     */
    private OverlayPage() {}

    /**
     * Returns a fresh page builder on each call, built from b. maxMargin is computed once at the
     * start of the call and shared by all eight margin sliders. A window change after build
     * returns therefore does not move those upper limits until build runs again. For example, a
     * height value of 240 gives max(240, 300) = 300 and a range of 0..300, while 1080 gives
     * 0..1080. Each option's default and binding are fixed here; the current value always comes
     * from the ChlorideConfig getter lambdas.
     */
    public static OptionPageBuilder build(ConfigBuilder b) {
        // Margins may reach the scaled window height, but never less than 300
        int maxMargin = Math.max(Minecraft.m_91087_().m_91268_().m_85446_(), 300);
        // Every group below is attached to this single page object, in the order general, FPS,
        // coordinates, biome, running. Name and tooltip keys follow the pattern
        // "chloride.overlay.<feature>.title" and ".desc".
        OptionPageBuilder page = b.createOptionPage().setName(Component.m_237115_("chloride.overlay"));

        // The two general options are never gated. Scale runs from 50 to 200 in steps of 5, which
        // gives 31 selectable values with 100 as the default. Contrast is an Overlay.Contrast enum
        // whose display names come from the "chloride.overlay.contrast" prefix, with SHADOW as the
        // default.
        page.addOptionGroup(b.createOptionGroup().setName(Component.m_237115_("chloride.overlay.group.general"))
                .addOption(b.createIntegerOption(Chloride.id("overlayScale"))
                        .setName(Component.m_237115_("chloride.overlay.scale.title"))
                        .setTooltip(Component.m_237115_("chloride.overlay.scale.desc"))
                        .setValueFormatter(SodiumFeatures.PERCENT)
                        .setRange(50, 200, 5)
                        .setStorageHandler(SodiumFeatures.STORAGE)
                        .setDefaultValue(100)
                        .setBinding(v -> ChlorideConfig.overlay.scale = v, () -> ChlorideConfig.overlay.scale)
                )
                .addOption(b.createEnumOption(Chloride.id("overlayContrast"), Overlay.Contrast.class)
                        .setName(Component.m_237115_("chloride.overlay.contrast.title"))
                        .setTooltip(Component.m_237115_("chloride.overlay.contrast.desc"))
                        .setElementNameProvider(SodiumFeatures.enumNames("chloride.overlay.contrast"))
                        .setStorageHandler(SodiumFeatures.STORAGE)
                        .setDefaultValue(Overlay.Contrast.SHADOW)
                        .setBinding(v -> ChlorideConfig.overlay.contrast = v, () -> ChlorideConfig.overlay.contrast)
                )
        );

        // FPS mode and system details are the two controlling options of this group. Engine is
        // enabled only while the system-details value returns true from gpu(), and total memory
        // only while it returns true from ram(); both list SYSTEM_MODE as their dependency. The
        // five layout options (both alignments, both margins and transparency) use fpsVisible and
        // list both FPS_MODE and SYSTEM_MODE, the two ids that helper reads. Margins default to 12
        // px on a 0..maxMargin range. Transparency runs 0..90 in steps of 5, giving 19 values,
        // with 0 as the default.
        page.addOptionGroup(b.createOptionGroup().setName(Component.m_237115_("chloride.overlay.group.fps"))
                .addOption(b.createEnumOption(FPS_MODE, Overlay.FPS.class)
                        .setName(Component.m_237115_("chloride.overlay.fps.title"))
                        .setTooltip(Component.m_237115_("chloride.overlay.fps.desc"))
                        .setElementNameProvider(SodiumFeatures.enumNames("chloride.overlay.fps.mode"))
                        .setStorageHandler(SodiumFeatures.STORAGE)
                        .setImpact(OptionImpact.LOW)
                        .setDefaultValue(Overlay.FPS.ADVANCED)
                        .setBinding(v -> ChlorideConfig.overlay.fps.mode = v, () -> ChlorideConfig.overlay.fps.mode)
                )
                .addOption(b.createEnumOption(SYSTEM_MODE, Overlay.FPSDetails.class)
                        .setName(Component.m_237115_("chloride.overlay.system.title"))
                        .setTooltip(Component.m_237115_("chloride.overlay.system.desc"))
                        .setElementNameProvider(SodiumFeatures.enumNames("chloride.overlay.system"))
                        .setStorageHandler(SodiumFeatures.STORAGE)
                        .setDefaultValue(Overlay.FPSDetails.OFF)
                        .setBinding(v -> ChlorideConfig.overlay.fps.systemDetails = v, () -> ChlorideConfig.overlay.fps.systemDetails)
                )
                .addOption(b.createBooleanOption(Chloride.id("overlayEngine"))
                        .setName(Component.m_237115_("chloride.overlay.engine.title"))
                        .setTooltip(Component.m_237115_("chloride.overlay.engine.desc"))
                        .setStorageHandler(SodiumFeatures.STORAGE)
                        .setEnabledProvider(state -> state.readEnumOption(SYSTEM_MODE, Overlay.FPSDetails.class).gpu(), SYSTEM_MODE)
                        .setDefaultValue(false)
                        .setBinding(v -> ChlorideConfig.overlay.fps.engine = v, () -> ChlorideConfig.overlay.fps.engine)
                )
                .addOption(b.createBooleanOption(Chloride.id("overlayTotalMemory"))
                        .setName(Component.m_237115_("chloride.overlay.total_memory.title"))
                        .setTooltip(Component.m_237115_("chloride.overlay.total_memory.desc"))
                        .setStorageHandler(SodiumFeatures.STORAGE)
                        .setEnabledProvider(state -> state.readEnumOption(SYSTEM_MODE, Overlay.FPSDetails.class).ram(), SYSTEM_MODE)
                        .setDefaultValue(false)
                        .setBinding(v -> ChlorideConfig.overlay.fps.totalMemory = v, () -> ChlorideConfig.overlay.fps.totalMemory)
                )
                .addOption(b.createEnumOption(Chloride.id("fpsDisplayAlign"), Overlay.FPSAlign.class)
                        .setName(Component.m_237115_("chloride.overlay.align_x.title"))
                        .setTooltip(Component.m_237115_("chloride.overlay.align_x.desc"))
                        .setElementNameProvider(SodiumFeatures.enumNames("chloride.overlay.align_x"))
                        .setStorageHandler(SodiumFeatures.STORAGE)
                        .setEnabledProvider(OverlayPage::fpsVisible, FPS_MODE, SYSTEM_MODE)
                        .setDefaultValue(Overlay.FPSAlign.LEFT)
                        .setBinding(v -> ChlorideConfig.overlay.fps.align = v, () -> ChlorideConfig.overlay.fps.align)
                )
                .addOption(b.createEnumOption(Chloride.id("fpsDisplayVAlign"), Overlay.FPSVAlign.class)
                        .setName(Component.m_237115_("chloride.overlay.align_y.title"))
                        .setTooltip(Component.m_237115_("chloride.overlay.align_y.desc"))
                        .setElementNameProvider(SodiumFeatures.enumNames("chloride.overlay.align_y"))
                        .setStorageHandler(SodiumFeatures.STORAGE)
                        .setEnabledProvider(OverlayPage::fpsVisible, FPS_MODE, SYSTEM_MODE)
                        .setDefaultValue(Overlay.FPSVAlign.TOP)
                        .setBinding(v -> ChlorideConfig.overlay.fps.verticalAlign = v, () -> ChlorideConfig.overlay.fps.verticalAlign)
                )
                .addOption(b.createIntegerOption(Chloride.id("fpsDisplayMargin"))
                        .setName(Component.m_237115_("chloride.overlay.margin_x.title"))
                        .setTooltip(Component.m_237115_("chloride.overlay.margin_x.desc"))
                        .setValueFormatter(SodiumFeatures.suffix("px"))
                        .setRange(0, maxMargin, 1)
                        .setStorageHandler(SodiumFeatures.STORAGE)
                        .setEnabledProvider(OverlayPage::fpsVisible, FPS_MODE, SYSTEM_MODE)
                        .setDefaultValue(12)
                        .setBinding(v -> ChlorideConfig.overlay.fps.margin = v, () -> ChlorideConfig.overlay.fps.margin)
                )
                .addOption(b.createIntegerOption(Chloride.id("fpsDisplayVMargin"))
                        .setName(Component.m_237115_("chloride.overlay.margin_y.title"))
                        .setTooltip(Component.m_237115_("chloride.overlay.margin_y.desc"))
                        .setValueFormatter(SodiumFeatures.suffix("px"))
                        .setRange(0, maxMargin, 1)
                        .setStorageHandler(SodiumFeatures.STORAGE)
                        .setEnabledProvider(OverlayPage::fpsVisible, FPS_MODE, SYSTEM_MODE)
                        .setDefaultValue(12)
                        .setBinding(v -> ChlorideConfig.overlay.fps.verticalMargin = v, () -> ChlorideConfig.overlay.fps.verticalMargin)
                )
                .addOption(b.createIntegerOption(Chloride.id("fpsDisplayTransparency"))
                        .setName(Component.m_237115_("chloride.overlay.transparency.title"))
                        .setTooltip(Component.m_237115_("chloride.overlay.transparency.desc"))
                        .setValueFormatter(SodiumFeatures.PERCENT)
                        .setRange(0, 90, 5)
                        .setStorageHandler(SodiumFeatures.STORAGE)
                        .setEnabledProvider(OverlayPage::fpsVisible, FPS_MODE, SYSTEM_MODE)
                        .setDefaultValue(0)
                        .setBinding(v -> ChlorideConfig.overlay.fps.transparency = v, () -> ChlorideConfig.overlay.fps.transparency)
                )
        );

        // Coordinates default to SIMPLE. The group reuses the FPSAlign and FPSVAlign enums and the
        // shared "align_x" and "align_y" keys, but with different defaults: CENTER, BOTTOM, a
        // horizontal margin of 0 and a vertical margin of 170. Rotation line and rotation
        // transparency require extended(); the other gated options require only visible(). Each
        // predicate lists only COORDINATES, the sole option it reads. Rotation transparency and
        // overall transparency both default to 75 on the 0..90 range in steps of 5.
        page.addOptionGroup(b.createOptionGroup().setName(Component.m_237115_("chloride.overlay.group.coordinates"))
                .addOption(b.createEnumOption(COORDINATES, Overlay.CoordsMode.class)
                        .setName(Component.m_237115_("chloride.overlay.coordinates.title"))
                        .setTooltip(Component.m_237115_("chloride.overlay.coordinates.desc"))
                        .setElementNameProvider(SodiumFeatures.enumNames("chloride.overlay.coordinates.mode"))
                        .setStorageHandler(SodiumFeatures.STORAGE)
                        .setDefaultValue(Overlay.CoordsMode.SIMPLE)
                        .setBinding(v -> ChlorideConfig.overlay.coords.mode = v, () -> ChlorideConfig.overlay.coords.mode)
                )
                .addOption(b.createBooleanOption(Chloride.id("overlayCoordinateColors"))
                        .setName(Component.m_237115_("chloride.overlay.coordinates.colors.title"))
                        .setTooltip(Component.m_237115_("chloride.overlay.coordinates.colors.desc"))
                        .setStorageHandler(SodiumFeatures.STORAGE)
                        .setEnabledProvider(state -> state.readEnumOption(COORDINATES, Overlay.CoordsMode.class).visible(), COORDINATES)
                        .setDefaultValue(true)
                        .setBinding(v -> ChlorideConfig.overlay.coords.colors = v, () -> ChlorideConfig.overlay.coords.colors)
                )
                .addOption(b.createBooleanOption(Chloride.id("overlayRotationLine"))
                        .setName(Component.m_237115_("chloride.overlay.rotation_line.title"))
                        .setTooltip(Component.m_237115_("chloride.overlay.rotation_line.desc"))
                        .setStorageHandler(SodiumFeatures.STORAGE)
                        .setEnabledProvider(state -> state.readEnumOption(COORDINATES, Overlay.CoordsMode.class).extended(), COORDINATES)
                        .setDefaultValue(false)
                        .setBinding(v -> ChlorideConfig.overlay.coords.rotationNewLine = v, () -> ChlorideConfig.overlay.coords.rotationNewLine)
                )
                .addOption(b.createIntegerOption(Chloride.id("overlayRotationTransparency"))
                        .setName(Component.m_237115_("chloride.overlay.rotation_transparency.title"))
                        .setTooltip(Component.m_237115_("chloride.overlay.rotation_transparency.desc"))
                        .setValueFormatter(SodiumFeatures.PERCENT)
                        .setRange(0, 90, 5)
                        .setStorageHandler(SodiumFeatures.STORAGE)
                        .setEnabledProvider(state -> state.readEnumOption(COORDINATES, Overlay.CoordsMode.class).extended(), COORDINATES)
                        .setDefaultValue(75)
                        .setBinding(v -> ChlorideConfig.overlay.coords.rotationTransparency = v, () -> ChlorideConfig.overlay.coords.rotationTransparency)
                )
                .addOption(b.createEnumOption(Chloride.id("overlayCoordsAlign"), Overlay.FPSAlign.class)
                        .setName(Component.m_237115_("chloride.overlay.align_x.title"))
                        .setTooltip(Component.m_237115_("chloride.overlay.align_x.desc"))
                        .setElementNameProvider(SodiumFeatures.enumNames("chloride.overlay.align_x"))
                        .setStorageHandler(SodiumFeatures.STORAGE)
                        .setEnabledProvider(state -> state.readEnumOption(COORDINATES, Overlay.CoordsMode.class).visible(), COORDINATES)
                        .setDefaultValue(Overlay.FPSAlign.CENTER)
                        .setBinding(v -> ChlorideConfig.overlay.coords.align = v, () -> ChlorideConfig.overlay.coords.align)
                )
                .addOption(b.createEnumOption(Chloride.id("overlayCoordsVAlign"), Overlay.FPSVAlign.class)
                        .setName(Component.m_237115_("chloride.overlay.align_y.title"))
                        .setTooltip(Component.m_237115_("chloride.overlay.align_y.desc"))
                        .setElementNameProvider(SodiumFeatures.enumNames("chloride.overlay.align_y"))
                        .setStorageHandler(SodiumFeatures.STORAGE)
                        .setEnabledProvider(state -> state.readEnumOption(COORDINATES, Overlay.CoordsMode.class).visible(), COORDINATES)
                        .setDefaultValue(Overlay.FPSVAlign.BOTTOM)
                        .setBinding(v -> ChlorideConfig.overlay.coords.verticalAlign = v, () -> ChlorideConfig.overlay.coords.verticalAlign)
                )
                .addOption(b.createIntegerOption(Chloride.id("overlayCoordsMargin"))
                        .setName(Component.m_237115_("chloride.overlay.margin_x.title"))
                        .setTooltip(Component.m_237115_("chloride.overlay.margin_x.desc"))
                        .setValueFormatter(SodiumFeatures.suffix("px"))
                        .setRange(0, maxMargin, 1)
                        .setStorageHandler(SodiumFeatures.STORAGE)
                        .setEnabledProvider(state -> state.readEnumOption(COORDINATES, Overlay.CoordsMode.class).visible(), COORDINATES)
                        .setDefaultValue(0)
                        .setBinding(v -> ChlorideConfig.overlay.coords.margin = v, () -> ChlorideConfig.overlay.coords.margin)
                )
                .addOption(b.createIntegerOption(Chloride.id("overlayCoordsVMargin"))
                        .setName(Component.m_237115_("chloride.overlay.margin_y.title"))
                        .setTooltip(Component.m_237115_("chloride.overlay.margin_y.desc"))
                        .setValueFormatter(SodiumFeatures.suffix("px"))
                        .setRange(0, maxMargin, 1)
                        .setStorageHandler(SodiumFeatures.STORAGE)
                        .setEnabledProvider(state -> state.readEnumOption(COORDINATES, Overlay.CoordsMode.class).visible(), COORDINATES)
                        .setDefaultValue(170)
                        .setBinding(v -> ChlorideConfig.overlay.coords.verticalMargin = v, () -> ChlorideConfig.overlay.coords.verticalMargin)
                )
                .addOption(b.createIntegerOption(Chloride.id("overlayCoordsTransparency"))
                        .setName(Component.m_237115_("chloride.overlay.transparency.title"))
                        .setTooltip(Component.m_237115_("chloride.overlay.transparency.desc"))
                        .setValueFormatter(SodiumFeatures.PERCENT)
                        .setRange(0, 90, 5)
                        .setStorageHandler(SodiumFeatures.STORAGE)
                        .setEnabledProvider(state -> state.readEnumOption(COORDINATES, Overlay.CoordsMode.class).visible(), COORDINATES)
                        .setDefaultValue(75)
                        .setBinding(v -> ChlorideConfig.overlay.coords.transparency = v, () -> ChlorideConfig.overlay.coords.transparency)
                )
        );

        // The biome switch defaults to false. While its current value reads false, all seven
        // dependent providers return false. The dependents are colors, which defaults to true,
        // RIGHT and TOP alignment, margins of 12 px, transparency of 75, and light change, which
        // defaults to true. The alignment options reuse the FPS alignment enums and key prefixes.
        // The margin ranges share maxMargin with every other group.
        page.addOptionGroup(b.createOptionGroup().setName(Component.m_237115_("chloride.overlay.group.biome"))
                .addOption(b.createBooleanOption(BIOME)
                        .setName(Component.m_237115_("chloride.overlay.biome.title"))
                        .setTooltip(Component.m_237115_("chloride.overlay.biome.desc"))
                        .setStorageHandler(SodiumFeatures.STORAGE)
                        .setDefaultValue(false)
                        .setBinding(v -> ChlorideConfig.overlay.biome.enabled = v, () -> ChlorideConfig.overlay.biome.enabled)
                )
                .addOption(b.createBooleanOption(Chloride.id("overlayBiomeColors"))
                        .setName(Component.m_237115_("chloride.overlay.biome.colors.title"))
                        .setTooltip(Component.m_237115_("chloride.overlay.biome.colors.desc"))
                        .setStorageHandler(SodiumFeatures.STORAGE)
                        .setEnabledProvider(state -> state.readBooleanOption(BIOME), BIOME)
                        .setDefaultValue(true)
                        .setBinding(v -> ChlorideConfig.overlay.biome.colorByBiome = v, () -> ChlorideConfig.overlay.biome.colorByBiome)
                )
                .addOption(b.createEnumOption(Chloride.id("overlayBiomeAlign"), Overlay.FPSAlign.class)
                        .setName(Component.m_237115_("chloride.overlay.align_x.title"))
                        .setTooltip(Component.m_237115_("chloride.overlay.align_x.desc"))
                        .setElementNameProvider(SodiumFeatures.enumNames("chloride.overlay.align_x"))
                        .setStorageHandler(SodiumFeatures.STORAGE)
                        .setEnabledProvider(state -> state.readBooleanOption(BIOME), BIOME)
                        .setDefaultValue(Overlay.FPSAlign.RIGHT)
                        .setBinding(v -> ChlorideConfig.overlay.biome.align = v, () -> ChlorideConfig.overlay.biome.align)
                )
                .addOption(b.createEnumOption(Chloride.id("overlayBiomeVAlign"), Overlay.FPSVAlign.class)
                        .setName(Component.m_237115_("chloride.overlay.align_y.title"))
                        .setTooltip(Component.m_237115_("chloride.overlay.align_y.desc"))
                        .setElementNameProvider(SodiumFeatures.enumNames("chloride.overlay.align_y"))
                        .setStorageHandler(SodiumFeatures.STORAGE)
                        .setEnabledProvider(state -> state.readBooleanOption(BIOME), BIOME)
                        .setDefaultValue(Overlay.FPSVAlign.TOP)
                        .setBinding(v -> ChlorideConfig.overlay.biome.verticalAlign = v, () -> ChlorideConfig.overlay.biome.verticalAlign)
                )
                .addOption(b.createIntegerOption(Chloride.id("overlayBiomeMargin"))
                        .setName(Component.m_237115_("chloride.overlay.margin_x.title"))
                        .setTooltip(Component.m_237115_("chloride.overlay.margin_x.desc"))
                        .setValueFormatter(SodiumFeatures.suffix("px"))
                        .setRange(0, maxMargin, 1)
                        .setStorageHandler(SodiumFeatures.STORAGE)
                        .setEnabledProvider(state -> state.readBooleanOption(BIOME), BIOME)
                        .setDefaultValue(12)
                        .setBinding(v -> ChlorideConfig.overlay.biome.margin = v, () -> ChlorideConfig.overlay.biome.margin)
                )
                .addOption(b.createIntegerOption(Chloride.id("overlayBiomeVMargin"))
                        .setName(Component.m_237115_("chloride.overlay.margin_y.title"))
                        .setTooltip(Component.m_237115_("chloride.overlay.margin_y.desc"))
                        .setValueFormatter(SodiumFeatures.suffix("px"))
                        .setRange(0, maxMargin, 1)
                        .setStorageHandler(SodiumFeatures.STORAGE)
                        .setEnabledProvider(state -> state.readBooleanOption(BIOME), BIOME)
                        .setDefaultValue(12)
                        .setBinding(v -> ChlorideConfig.overlay.biome.verticalMargin = v, () -> ChlorideConfig.overlay.biome.verticalMargin)
                )
                .addOption(b.createIntegerOption(Chloride.id("overlayBiomeTransparency"))
                        .setName(Component.m_237115_("chloride.overlay.transparency.title"))
                        .setTooltip(Component.m_237115_("chloride.overlay.transparency.desc"))
                        .setValueFormatter(SodiumFeatures.PERCENT)
                        .setRange(0, 90, 5)
                        .setStorageHandler(SodiumFeatures.STORAGE)
                        .setEnabledProvider(state -> state.readBooleanOption(BIOME), BIOME)
                        .setDefaultValue(75)
                        .setBinding(v -> ChlorideConfig.overlay.biome.transparency = v, () -> ChlorideConfig.overlay.biome.transparency)
                )
                .addOption(b.createBooleanOption(Chloride.id("overlayBiomeLightChange"))
                        .setName(Component.m_237115_("chloride.overlay.light_change.title"))
                        .setTooltip(Component.m_237115_("chloride.overlay.light_change.desc"))
                        .setStorageHandler(SodiumFeatures.STORAGE)
                        .setEnabledProvider(state -> state.readBooleanOption(BIOME), BIOME)
                        .setDefaultValue(true)
                        .setBinding(v -> ChlorideConfig.overlay.biome.lightOnChange = v, () -> ChlorideConfig.overlay.biome.lightOnChange)
                )
        );

        // This group mirrors the biome group. Its six dependents are gated on the RUNNING boolean
        // and default to RIGHT and BOTTOM alignment, 12 px margins, 75 transparency, and light
        // change set to true. Unlike the biome group it has no colors option. Its switch also
        // defaults to false.
        page.addOptionGroup(b.createOptionGroup().setName(Component.m_237115_("chloride.overlay.group.running"))
                .addOption(b.createBooleanOption(RUNNING)
                        .setName(Component.m_237115_("chloride.overlay.running.title"))
                        .setTooltip(Component.m_237115_("chloride.overlay.running.desc"))
                        .setStorageHandler(SodiumFeatures.STORAGE)
                        .setDefaultValue(false)
                        .setBinding(v -> ChlorideConfig.overlay.running.enabled = v, () -> ChlorideConfig.overlay.running.enabled)
                )
                .addOption(b.createEnumOption(Chloride.id("overlayRunningAlign"), Overlay.FPSAlign.class)
                        .setName(Component.m_237115_("chloride.overlay.align_x.title"))
                        .setTooltip(Component.m_237115_("chloride.overlay.align_x.desc"))
                        .setElementNameProvider(SodiumFeatures.enumNames("chloride.overlay.align_x"))
                        .setStorageHandler(SodiumFeatures.STORAGE)
                        .setEnabledProvider(state -> state.readBooleanOption(RUNNING), RUNNING)
                        .setDefaultValue(Overlay.FPSAlign.RIGHT)
                        .setBinding(v -> ChlorideConfig.overlay.running.align = v, () -> ChlorideConfig.overlay.running.align)
                )
                .addOption(b.createEnumOption(Chloride.id("overlayRunningVAlign"), Overlay.FPSVAlign.class)
                        .setName(Component.m_237115_("chloride.overlay.align_y.title"))
                        .setTooltip(Component.m_237115_("chloride.overlay.align_y.desc"))
                        .setElementNameProvider(SodiumFeatures.enumNames("chloride.overlay.align_y"))
                        .setStorageHandler(SodiumFeatures.STORAGE)
                        .setEnabledProvider(state -> state.readBooleanOption(RUNNING), RUNNING)
                        .setDefaultValue(Overlay.FPSVAlign.BOTTOM)
                        .setBinding(v -> ChlorideConfig.overlay.running.verticalAlign = v, () -> ChlorideConfig.overlay.running.verticalAlign)
                )
                .addOption(b.createIntegerOption(Chloride.id("overlayRunningMargin"))
                        .setName(Component.m_237115_("chloride.overlay.margin_x.title"))
                        .setTooltip(Component.m_237115_("chloride.overlay.margin_x.desc"))
                        .setValueFormatter(SodiumFeatures.suffix("px"))
                        .setRange(0, maxMargin, 1)
                        .setStorageHandler(SodiumFeatures.STORAGE)
                        .setEnabledProvider(state -> state.readBooleanOption(RUNNING), RUNNING)
                        .setDefaultValue(12)
                        .setBinding(v -> ChlorideConfig.overlay.running.margin = v, () -> ChlorideConfig.overlay.running.margin)
                )
                .addOption(b.createIntegerOption(Chloride.id("overlayRunningVMargin"))
                        .setName(Component.m_237115_("chloride.overlay.margin_y.title"))
                        .setTooltip(Component.m_237115_("chloride.overlay.margin_y.desc"))
                        .setValueFormatter(SodiumFeatures.suffix("px"))
                        .setRange(0, maxMargin, 1)
                        .setStorageHandler(SodiumFeatures.STORAGE)
                        .setEnabledProvider(state -> state.readBooleanOption(RUNNING), RUNNING)
                        .setDefaultValue(12)
                        .setBinding(v -> ChlorideConfig.overlay.running.verticalMargin = v, () -> ChlorideConfig.overlay.running.verticalMargin)
                )
                .addOption(b.createIntegerOption(Chloride.id("overlayRunningTransparency"))
                        .setName(Component.m_237115_("chloride.overlay.transparency.title"))
                        .setTooltip(Component.m_237115_("chloride.overlay.transparency.desc"))
                        .setValueFormatter(SodiumFeatures.PERCENT)
                        .setRange(0, 90, 5)
                        .setStorageHandler(SodiumFeatures.STORAGE)
                        .setEnabledProvider(state -> state.readBooleanOption(RUNNING), RUNNING)
                        .setDefaultValue(75)
                        .setBinding(v -> ChlorideConfig.overlay.running.transparency = v, () -> ChlorideConfig.overlay.running.transparency)
                )
                .addOption(b.createBooleanOption(Chloride.id("overlayRunningLightChange"))
                        .setName(Component.m_237115_("chloride.overlay.light_change.title"))
                        .setTooltip(Component.m_237115_("chloride.overlay.light_change.desc"))
                        .setStorageHandler(SodiumFeatures.STORAGE)
                        .setEnabledProvider(state -> state.readBooleanOption(RUNNING), RUNNING)
                        .setDefaultValue(true)
                        .setBinding(v -> ChlorideConfig.overlay.running.lightOnChange = v, () -> ChlorideConfig.overlay.running.lightOnChange)
                )
        );

        // Returns the same builder object created at the start, now holding all five groups. This
        // method does not register the page anywhere, so it only takes effect through whatever the
        // caller does with the returned value.
        return page;
    }

    /**
     * Shared enabled predicate for the five FPS layout options. It reads the live values of both
     * FPS_MODE and SYSTEM_MODE from the supplied state, which is why every caller lists both ids
     * as dependencies.
     */
    private static boolean fpsVisible(ConfigState state) {
        // Returns false only when both values report off(); any other combination returns true.
        // For example, FPS mode off with system details off gives false, which disables alignment,
        // margins and transparency. FPS mode off with system details not off gives true, as does
        // FPS mode not off with either system value.
        return !state.readEnumOption(FPS_MODE, Overlay.FPS.class).off() || !state.readEnumOption(SYSTEM_MODE, Overlay.FPSDetails.class).off();
    }

}
