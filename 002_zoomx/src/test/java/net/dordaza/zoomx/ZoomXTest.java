/*
 * Drives the smooth-zoom Fabric mod through ZoomXExample: before all tests it writes a config of
 * 400 ms at speed 2.0, loads the mod with stdout captured, and records what was saved and applied.
 * Each test then starts from a 50 ms animation at speed 3, V released and settled, sensitivity 0.5
 * and no screen. FOV eases toward its target, so checks run after settle(), which sleeps through
 * the animation, and most compare within 1e-3.
 */
package net.dordaza.zoomx;

import static net.dordaza.zoomx.ZoomXExample.CONFIG;
import static net.dordaza.zoomx.ZoomXExample.MC;
import static net.dordaza.zoomx.ZoomXExample.fov;
import static net.dordaza.zoomx.ZoomXExample.frame;
import static net.dordaza.zoomx.ZoomXExample.label;
import static net.dordaza.zoomx.ZoomXExample.load;
import static net.dordaza.zoomx.ZoomXExample.pressSettingsKey;
import static net.dordaza.zoomx.ZoomXExample.scroll;
import static net.dordaza.zoomx.ZoomXExample.settle;
import static net.dordaza.zoomx.ZoomXExample.slider;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.List;
import java.util.stream.Stream;

import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.minecraft.client.OptionInstance;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Runs in target/, so the config folder is target/config. */
class ZoomXTest {
    private static final OptionInstance<Double> SENSITIVITY = MC.options.sensitivity();
    private static String startOutput;
    private static String savedAtStart;
    private static List<Object> appliedAtStart;

    @BeforeAll
    static void loadWithASavedConfig() throws Exception {
        Files.createDirectories(CONFIG.getParent());
        // Values other than the defaults of 250 ms and 1.0, so applying them is visible.
        Files.writeString(CONFIG, "{\"durationMs\": 400, \"speedMultiplier\": 2.0}");
        PrintStream stdout = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true));
        try {
            load();
        } finally {
            System.setOut(stdout);
        }
        startOutput = out.toString();
        savedAtStart = Files.readString(CONFIG);
        // Kept now, because reset's setters overwrite them before any test runs.
        appliedAtStart = List.of(ZoomX.INSTANCE.getAnimationDurationMs(), ZoomX.INSTANCE.getSpeedMultiplier());
    }

    /** A 17 ms animation, V released and eased out, and no screen open. */
    @BeforeEach
    void reset() throws Exception {
        // 50 / 3 ≈ 17 ms of animation; with the 50 ms margin settle() sleeps about 67 ms.
        ZoomX.INSTANCE.setAnimationDurationMs(50);
        ZoomX.INSTANCE.setSpeedMultiplier(3.0);
        zoomKey(false);
        settle();
        // Set after settling, so a restore at the end of the previous test's ease-out cannot
        // overwrite it.
        SENSITIVITY.set(0.5);
        MC.setScreen(null);
    }

    private static void zoomKey(boolean down) {
        ZoomX.INSTANCE.getZoomKey().setDown(down);
    }

    @Test
    void loadPrintsTheVersionRegistersBothKeysAndAppliesAndSavesTheConfig() {
        assertTrue(startOutput.contains("Starting ZoomX Smooth v1.0.0"), startOutput);
        Identifier category = Identifier.fromNamespaceAndPath("zoomx_smooth", "zoomx_smooth");
        // Name, key code and category id of each registered key in order; the settings key is
        // unbound, so its code is -1.
        assertEquals(List.of("key.zoomx.zoom", 86, category, "key.zoomx_smooth.settings", -1, category),
            KeyMappingHelper.REGISTERED.stream().flatMap(k -> Stream.of(k.name, k.key, k.category.id())).toList());
        assertEquals(List.of(400, 2.0), appliedAtStart);
        // The applied values are written back pretty-printed with a two-space indent.
        assertEquals("{\n  \"durationMs\": 400,\n  \"speedMultiplier\": 2.0\n}", savedAtStart);
        assertThrows(RuntimeException.class, () -> load());
    }

    @Test
    void holdingVEasesFovAndSensitivityInAndReleaseEasesOutBeforeRestoringTheSensitivity() throws Exception {
        zoomKey(true);
        assertEquals(70 / 3.0, settle(), 1e-3);
        assertEquals(70 / 3.0, fov("onCalculateHudFov"), 1e-3);
        assertEquals(0.5 / 3, SENSITIVITY.get(), 1e-6);
        zoomKey(false);
        // One frame after release is mid ease-out, so FOV and sensitivity are still below their
        // normal values.
        assertTrue(frame() < 70);
        assertTrue(SENSITIVITY.get() < 0.5);
        // After settling both match exactly, so sensitivity is restored to the saved value rather
        // than eased near it.
        assertEquals(70, settle());
        assertEquals(0.5, SENSITIVITY.get());
    }

    @Test
    void scrollWhileZoomingChangesTheLevelByTenPercentInOneToFiftyUntilRelease() throws Exception {
        // Scrolls with V up are ignored, so the zoom still opens at level 3.
        scroll(3);
        zoomKey(true);
        assertEquals(70 / 3.0, settle(), 1e-3);
        scroll(1);
        assertEquals(70 / 3.3, settle(), 1e-3);
        scroll(60);
        // Sixty notches up clamp the level at 50 (FOV 1.4), and sixty down clamp it at 1 (FOV 70).
        assertEquals(70 / 50.0, settle(), 1e-3);
        scroll(-60);
        assertEquals(70, settle(), 1e-3);
        zoomKey(false);
        settle();
        zoomKey(true);
        assertEquals(70 / 3.0, settle(), 1e-3);
    }

    @Test
    void settingsKeyOpensTheScreenWhoseSlidersApplyAndSaveAndDoneReturns() throws Exception {
        Screen pause = new Screen(Component.literal("Game Menu"));
        MC.setScreen(pause);
        // The key is clicked, then a tick ends; the settings screen opens at the tick's end, over
        // the pause screen.
        pressSettingsKey();
        assertEquals(List.of("ZoomX Smooth Settings", "Smoothness: 50 ms", "Zoom Speed: 3.00x"),
            List.of(MC.screen.title.text(), label(0), label(1)));
        slider(0).moveTo(0.5);
        slider(1).moveTo(0.5);
        // Zoom Speed 1.60x lies halfway between the limits 0.2 and 3.0 that saving keeps.
        assertEquals(List.of("Smoothness: 525 ms", "Zoom Speed: 1.60x"), List.of(label(0), label(1)));
        // The sliders save at once, before Done is pressed.
        ZoomXSmoothConfig saved = ZoomXSmoothConfig.load();
        assertEquals(525, saved.durationMs);
        assertEquals(1.6, saved.speedMultiplier, 1e-9);
        ((Button) MC.screen.widgets.get(2)).press();
        // Done returns to the same pause screen object, not a new one.
        assertSame(pause, MC.screen);
    }

    @Test
    void aMissingEmptyOrMalformedConfigFileGivesTheDefaults() throws Exception {
        Files.delete(CONFIG);
        ZoomXSmoothConfig missing = ZoomXSmoothConfig.load();
        Files.writeString(CONFIG, "");
        ZoomXSmoothConfig empty = ZoomXSmoothConfig.load();
        Files.writeString(CONFIG, "{\"durationMs\": 300,");
        ZoomXSmoothConfig malformed = ZoomXSmoothConfig.load();
        // A missing file, an empty one and truncated JSON each give the defaults, 250 ms and 1.0.
        assertEquals(List.of(250, 1.0, 250, 1.0, 250, 1.0), List.of(missing.durationMs, missing.speedMultiplier,
            empty.durationMs, empty.speedMultiplier, malformed.durationMs, malformed.speedMultiplier));
    }

    @Test
    void durationAndSpeedAreKeptInTheirRangesWhenSaved() {
        ZoomX.INSTANCE.setAnimationDurationMs(3000);
        ZoomX.INSTANCE.setSpeedMultiplier(5);
        ZoomXSmoothConfig high = ZoomXSmoothConfig.load();
        ZoomX.INSTANCE.setAnimationDurationMs(10);
        ZoomX.INSTANCE.setSpeedMultiplier(0.1);
        ZoomXSmoothConfig low = ZoomXSmoothConfig.load();
        // The setters save clamped values: 3000 ms becomes 2000, 5 becomes 3.0, 10 ms becomes 50
        // and 0.1 becomes 0.2.
        assertEquals(List.of(2000, 3.0, 50, 0.2),
            List.of(high.durationMs, high.speedMultiplier, low.durationMs, low.speedMultiplier));
    }
}
