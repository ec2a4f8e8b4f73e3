/*
 * Drives the Fabric zoom mod through ZoomXExample's helpers: the entrypoint is loaded once for the
 * class, then each test holds or releases the key, scrolls and renders frames with fov(). The mod,
 * the key registry and the sensitivity option persist between tests, so releaseV ends any zoom
 * with a frame and resets sensitivity to 0.5 before each one.
 */
package net.dordaza.zoomx;

import static net.dordaza.zoomx.ZoomXExample.SENSITIVITY;
import static net.dordaza.zoomx.ZoomXExample.fov;
import static net.dordaza.zoomx.ZoomXExample.hotbarScrollCancelled;
import static net.dordaza.zoomx.ZoomXExample.load;
import static net.dordaza.zoomx.ZoomXExample.scroll;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;

import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_304;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ZoomXTest {
  private static String startOutput;

  @BeforeAll
  static void loadOnce() throws Exception {
    PrintStream stdout = System.out;
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    // Output is captured so the startup message can be checked; finally restores stdout even if
    // load throws.
    System.setOut(new PrintStream(out, true));
    try {
      load();
    } finally {
      System.setOut(stdout);
    }
    startOutput = out.toString();
  }

  @BeforeEach
  void releaseV() {
    zoomKey(false);
    fov();
    SENSITIVITY.method_41748(0.5);
  }

  private static void zoomKey(boolean down) {
    ZoomX.INSTANCE.getZoomKey().setDown(down);
  }

  @Test
  void loadPrintsTheVersionRegistersVOnceAndRefusesASecondLoad() {
    assertTrue(startOutput.contains("Starting ZoomX v1.0.0"), startOutput);
    class_304 key = KeyBindingHelper.REGISTERED.get(0);
    assertEquals(List.of("key.zoomx.zoom", 86, "ZoomX"), List.of(key.name, key.code, key.category));
    // A second load must throw without registering V again, so the registry still holds the one
    // key.
    assertThrows(RuntimeException.class, () -> load());
    assertEquals(List.of(key), KeyBindingHelper.REGISTERED);
  }

  @Test
  void holdingVDividesFovAndSensitivityByTheLevelAndReleaseRestoresThemOnce() {
    zoomKey(true);
    assertEquals(70 / 3.0, fov(), 1e-9);
    // A second frame gives the same FOV and sensitivity stays 0.5 / 3, so the division is applied
    // once, not per frame.
    assertEquals(70 / 3.0, fov(), 1e-9);
    assertEquals(0.5 / 3, SENSITIVITY.method_41753(), 1e-9);
    zoomKey(false);
    assertEquals(70, fov());
    assertEquals(0.5, SENSITIVITY.method_41753());
    // After release, a frame must not put the old 0.5 back over a value the player has set since.
    SENSITIVITY.method_41748(0.8);
    fov();
    assertEquals(0.8, SENSITIVITY.method_41753());
  }

  @Test
  void scrollWhileZoomingChangesTheLevelByTenPercentUntilRelease() {
    zoomKey(true);
    scroll(2);
    // Two notches up: level 3 × 1.1 × 1.1 = 3.63, so FOV is 70 / 3.63 ≈ 19.28.
    assertEquals(70 / (3 * 1.1 * 1.1), fov(), 1e-9);
    scroll(-1);
    assertEquals(70 / (3 * 1.1 * 1.1 * 0.9), fov(), 1e-9);
    releaseV();
    zoomKey(true);
    assertEquals(70 / 3.0, fov(), 1e-9);
  }

  @Test
  void scrollKeepsTheLevelBetweenOneAndFiftyAndDoesNothingWithoutV() {
    scroll(3);
    zoomKey(true);
    assertEquals(70 / 3.0, fov(), 1e-9);
    // 3 × 1.1^60 far exceeds 50, so the level stops at 50 (FOV 1.4); sixty notches down stop it at
    // 1, giving the plain 70.
    scroll(60);
    assertEquals(70 / 50.0, fov(), 1e-9);
    scroll(-60);
    assertEquals(70, fov(), 1e-9);
  }

  @Test
  void hotbarScrollIsCancelledOnlyWhileVIsHeld() {
    assertFalse(hotbarScrollCancelled());
    zoomKey(true);
    assertTrue(hotbarScrollCancelled());
  }
}
