/*
 * Drives the Forge zoom mod through ZoomXExample: the mod is constructed, one scroll is posted
 * before any key exists, and then key registration is posted on the mod's bus group. Each test
 * releases V, runs a frame, resets sensitivity to 0.5 and closes any screen; scroll() reports
 * whether the event was consumed.
 */
package net.dordaza.zoomx;

import static net.dordaza.zoomx.ZoomXExample.MC;
import static net.dordaza.zoomx.ZoomXExample.construct;
import static net.dordaza.zoomx.ZoomXExample.fov;
import static net.dordaza.zoomx.ZoomXExample.registerKeys;
import static net.dordaza.zoomx.ZoomXExample.scroll;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.OptionInstance;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ZoomXForgeTest {
    private static final OptionInstance<Double> SENSITIVITY = MC.options.sensitivity();
    private static boolean consumedBeforeTheKey;
    private static List<KeyMapping> keys;

    @BeforeAll
    static void load() {
        var context = construct();
        // Posted before registration, when there is no key to hold, so it must pass on.
        consumedBeforeTheKey = scroll(1);
        keys = registerKeys(context);
    }

    @BeforeEach
    void releaseV() {
        zoomKey(false);
        fov();
        SENSITIVITY.set(0.5);
        MC.setScreen(null);
    }

    private static void zoomKey(boolean down) {
        keys.get(0).setDown(down);
    }

    @Test
    void loadRegistersVInTheMiscCategoryOnTheModBus() {
        KeyMapping key = keys.get(0);
        // The one key is V, code 86, in the MISC category.
        assertEquals(List.of("key.zoomx.zoom", 86, KeyMapping.Category.MISC), List.of(key.name, key.key, key.category));
        assertEquals(1, keys.size());
        assertFalse(consumedBeforeTheKey);
    }

    @Test
    void holdingVDividesFovAndSensitivityByTheLevelAndReleaseRestoresThemOnce() {
        zoomKey(true);
        assertEquals(70 / 3.0, fov(), 1e-4);
        // A second frame gives the same FOV and sensitivity is divided once, not per frame.
        assertEquals(70 / 3.0, fov(), 1e-4);
        assertEquals(0.5 / 3, SENSITIVITY.get(), 1e-9);
        zoomKey(false);
        assertEquals(70, fov());
        assertEquals(0.5, SENSITIVITY.get());
        // A value the player sets after release must survive the next frame.
        SENSITIVITY.set(0.8);
        fov();
        assertEquals(0.8, SENSITIVITY.get());
    }

    @Test
    void scrollWhileZoomingIsConsumedAndKeepsTheLevelInOneToFiftyUntilRelease() {
        zoomKey(true);
        assertTrue(scroll(1));
        // Scrolls while zooming are consumed; two notches make level 3.63, FOV ≈ 19.28.
        assertTrue(scroll(1));
        assertEquals(70 / (3 * 1.1 * 1.1), fov(), 1e-4);
        // Sixty notches up clamp at 50 (FOV 1.4), and sixty down clamp at 1 (FOV 70).
        for (int i = 0; i < 60; i++) {
            scroll(1);
        }
        assertEquals(70 / 50.0, fov(), 1e-4);
        for (int i = 0; i < 60; i++) {
            scroll(-1);
        }
        assertEquals(70, fov(), 1e-4);
        releaseV();
        zoomKey(true);
        // The level drops back to 3 once V is released.
        assertEquals(70 / 3.0, fov(), 1e-4);
    }

    @Test
    void scrollPassesOnWithoutVOrWithAScreenOpen() {
        assertFalse(scroll(1));
        zoomKey(true);
        MC.setScreen(new Screen(Component.literal("Chat")));
        // With a screen open the scroll passes on and the level stays 3.
        assertFalse(scroll(1));
        assertEquals(70 / 3.0, fov(), 1e-4);
    }
}
