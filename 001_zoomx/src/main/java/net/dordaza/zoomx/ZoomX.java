package net.dordaza.zoomx;

import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.api.ModContainer;
import net.fabricmc.loader.api.Version;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3532;
import net.minecraft.class_3675;
import net.minecraft.class_7172;
import org.lwjgl.glfw.GLFW;

public enum ZoomX {
  INSTANCE;

  public static final class_310 MC = class_310.method_1551();

  private class_304 zoomKey;

  /**
   * How much zooming in should happen (as a multiple of the normal FOV).
   */
  private final double defaultLevel = 3.0;

  /**
   * How much zoom level is currently being applied
   */
  private Double currentLevel;

  /**
   * The default sensitivity before changing it for zooming
   */
  private Double defaultMouseSensitivity;

  public void initialize() {
    // Read the version number from the "metadata" file.

    FabricLoader fabricLoader = FabricLoader.getInstance();
    ModContainer modContainer = fabricLoader.getModContainer("zoomx").get();
    Version version = modContainer.getMetadata().getVersion();

    System.out.println("Starting ZoomX v"+ version.getFriendlyString());

    // Register a keyboard binding for "V" to allow zooming in.
    zoomKey = new class_304(
        "key.zoomx.zoom",
        class_3675.class_307.field_1668,
        GLFW.GLFW_KEY_V,
        "ZoomX");
    KeyBindingHelper.registerKeyBinding(zoomKey);
  }

  /**
   * Returns fov unchanged when not zooming, otherwise fov / currentLevel, e.g. 70 at level 3 gives
   * about 23.3.
   */
  public double changeFovBasedOnZoom(double fov) {
    // Get the class_7172 of the option to change.
    // This version returns a double, so use a double.
    class_7172<Double> mouseSensitivitySetting =
        MC.field_1690.method_42495();

    // Track what level zoom we are at.

    if (currentLevel == null) {
      currentLevel = defaultLevel;
    }
    if (!zoomKey.method_1434()) {
      // Each zoom restarts at the default level, discarding earlier scroll changes.
      currentLevel = defaultLevel;
      // Restore the saved sensitivity once, then clear it so the next zoom captures the current
      // value.
      if (defaultMouseSensitivity != null) {
        mouseSensitivitySetting.method_41748(defaultMouseSensitivity);
        defaultMouseSensitivity = null;
      }
      return fov;
    }

    // Capture only on the first zoomed frame; reading it later would return the already reduced
    // value and shrink it further each frame.
    if (defaultMouseSensitivity == null) {
      defaultMouseSensitivity = mouseSensitivitySetting.method_41753();
    }

    // Sensitivity scales with the view, e.g. 0.5 at level 3 becomes about 0.167.
    mouseSensitivitySetting.method_41748(
        defaultMouseSensitivity * (1.0 / currentLevel));
    return fov / currentLevel;
  }

  public void onMouseScroll(double amount) {
    if (!zoomKey.method_1434()) {
      return;
    }

    if (currentLevel == null) {
      currentLevel = defaultLevel;
    }
    // Each scroll multiplies the level, e.g. 3.0 rises to 3.3 or falls to 2.7; zero leaves it
    // unchanged.
    if (amount > 0) {
      currentLevel *= 1.1;
    } else if (amount < 0) {
      currentLevel *= 0.9;
    }

    // clamp the level between 1 and 50
    currentLevel = class_3532.method_15350(currentLevel, 1, 50);
  }

  public class_304 getZoomKey() {
    return zoomKey;
  }
}
