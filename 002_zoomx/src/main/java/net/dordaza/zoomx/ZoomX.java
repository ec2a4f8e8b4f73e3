/*
 * Holds all zoom state in a single enum instance. initialize registers a zoom key (default V) and
 * an unbound settings key, loads the persisted duration and speed, and after each client tick
 * opens the settings screen once for every queued settings-key press. Each FOV query goes through
 * changeFovBasedOnZoom: it eases a smoothed zoom factor toward the scrolled level while the key is
 * held, or toward 1.0 when the key is up. It divides the FOV by that factor and scales mouse
 * sensitivity by its inverse. onMouseScroll changes the held level, and the setters clamp values
 * and save them to the config file.
 */
package net.dordaza.zoomx;

import com.mojang.blaze3d.platform.InputConstants;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.api.ModContainer;
import net.fabricmc.loader.api.Version;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.OptionInstance;
import net.minecraft.resources.Identifier;
import net.minecraft.util.Mth;
import net.dordaza.zoomx.gui.ZoomXSmoothSettingsScreen;

import org.lwjgl.glfw.GLFW;

public enum ZoomX {
    INSTANCE;

    public static final Minecraft MC = Minecraft.getInstance();
    private static final KeyMapping.Category KEY_CATEGORY = KeyMapping.Category.register(Identifier.fromNamespaceAndPath("zoomx_smooth", "zoomx_smooth"));
    private KeyMapping zoomKey;
    private KeyMapping settingsKey;
    private final double defaultLevel = 3.0;
    /**
     * Zoom factor picked by scrolling; null until first used.
     */
    private Double currentLevel;
    /**
     * Sensitivity captured before any scaling; null means nothing is saved, and the next FOV call
     * fills it.
     */
    private Double defaultMouseSensitivity;
    /**
     * smoothLevel is the factor actually applied this frame; lastTargetLevel is the target of the
     * running animation and is compared each call to detect a change.
     */
    private Double smoothLevel;
    private Double lastTargetLevel;


    private Double animationStartLevel;
    private long animationStartTimeNs;
    private long animationDurationNs = 250_000_000L; // 250 ms default

    private ZoomXSmoothConfig config;
    private double speedMultiplier = 1.0; // zoom speed multiplier (persisted)

    public void initialize() {
        final FabricLoader fabricLoader = FabricLoader.getInstance();
        // get() throws if no mod with this id is loaded.
        final ModContainer modContainer = fabricLoader.getModContainer("zoomx_smooth").get();
        final Version version = modContainer.getMetadata().getVersion();
        System.out.println("Starting ZoomX Smooth v" + version.getFriendlyString());

        this.zoomKey = new KeyMapping("key.zoomx.zoom", InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_V, KEY_CATEGORY);
        KeyMappingHelper.registerKeyMapping(this.zoomKey);

        this.settingsKey = new KeyMapping("key.zoomx_smooth.settings", InputConstants.Type.KEYSYM, InputConstants.UNKNOWN.getValue(), KEY_CATEGORY);
        KeyMappingHelper.registerKeyMapping(this.settingsKey);


        // load configuration (animation duration etc.)
        this.config = ZoomXSmoothConfig.load();
        // apply persisted duration
        setAnimationDurationMs(this.config.durationMs);
        // config is already assigned here, so each setter also writes the file back at startup.
        setSpeedMultiplier(this.config.speedMultiplier);

        ClientTickEvents.END_CLIENT_TICK.register((client) -> {
            // open settings GUI when keybind consumed
            while (this.settingsKey.consumeClick()) {
                // The current screen, which may be null, becomes the parent that the settings
                // screen returns to on Done.
                client.setScreen(new ZoomXSmoothSettingsScreen(client.screen));
            }
        });
    }

    /**
     * Adjusts FOV and mouse sensitivity based on zoom state with smooth animation.
     * @param fov the original FOV
     * @param tickDelta the tick delta time
     * @return the modified FOV
     */
    public double changeFovBasedOnZoom(double fov, float tickDelta) {
        OptionInstance<Double> mouseSensitivitySetting = MC.options.sensitivity();

        if (this.currentLevel == null) {
            this.currentLevel = defaultLevel;
        }

        // Holding the key targets the scrolled level; releasing it targets 1.0, meaning no zoom.
        double target = this.zoomKey.isDown() ? this.currentLevel : 1.0;
        if (this.smoothLevel == null) this.smoothLevel = target;
        if (this.lastTargetLevel == null) this.lastTargetLevel = target;
        if (this.animationStartLevel == null) this.animationStartLevel = this.smoothLevel;

        if (!this.zoomKey.isDown()) {
            // Releasing the key drops any scrolled level, so the next press starts again from 3x.
            this.currentLevel = defaultLevel;
        }

        // If target changed (zoom in/out toggled), restart animation from current smooth value
        if (Math.abs(target - this.lastTargetLevel) > 1e-9) {
            // Scrolling while the key is held changes target too, so each scroll step also
            // restarts the ease from wherever smoothLevel currently is.
            this.animationStartLevel = this.smoothLevel;
            this.animationStartTimeNs = System.nanoTime();
            this.lastTargetLevel = target;
        }

        long now = System.nanoTime();
        // animationStartTimeNs starts at 0, so before any change elapsed is huge and t clamps to
        // 1, making the first frame land directly on the target.
        long elapsed = Math.max(0, now - this.animationStartTimeNs);
        double baseT = (double) elapsed / this.animationDurationNs;
        // Example: with 250 ms and speed 2.0, 125 ms after a change baseT is 0.5 and t reaches
        // 1.0, so the animation is done; at speed 0.5 it would only be 0.25.
        double t = Mth.clamp(baseT * this.speedMultiplier, 0.0, 1.0);
        // Smooth easing (ease-out cubic)
        double eased = 1.0 - Math.pow(1.0 - t, 3.0);
        // Example: zooming from 1.0 to 3.0 at t = 0.5 gives eased = 0.875 and smoothLevel = 1 + 2
        // × 0.875 = 2.75.
        this.smoothLevel = this.animationStartLevel + (target - this.animationStartLevel) * eased;

        if (this.defaultMouseSensitivity == null) {
            // While at rest this captures and restores the sensitivity on every call, so changes
            // the player makes in options are kept.
            this.defaultMouseSensitivity = mouseSensitivitySetting.get();
        }

        // The zoom counts as fully out only when the key is up and the factor is within 1e-4 of
        // 1.0; clearing the saved value makes the next zoom capture it fresh.
        if (!this.zoomKey.isDown() && Math.abs(this.smoothLevel - 1.0) < 1e-4) {
            if (this.defaultMouseSensitivity != null) {
                mouseSensitivitySetting.set(this.defaultMouseSensitivity);
                this.defaultMouseSensitivity = null;
            }

            return fov;
        } else {
            // Example: at factor 4.0, a sensitivity of 0.5 becomes 0.125, and the FOV of 70
            // returned below becomes 17.5.
            mouseSensitivitySetting.set(this.defaultMouseSensitivity * (1 / this.smoothLevel));

            return fov / this.smoothLevel;
        }
    }

    public int getAnimationDurationMs() {
        // Integer division truncates any sub-millisecond remainder.
        return (int) (this.animationDurationNs / 1_000_000L);
    }

    public void setAnimationDurationMs(int ms) {
        // Example: 10 becomes 50 ms and 5000 becomes 2000 ms.
        long newNs = Mth.clamp(ms, 50, 2000) * 1_000_000L; // clamp 50ms..2000ms
        if (newNs != this.animationDurationNs) {
            // update smoothly: reuse current smooth value as start if available
            this.animationStartLevel = this.smoothLevel != null ? this.smoothLevel : 1.0;
            this.animationStartTimeNs = System.nanoTime();
            this.animationDurationNs = newNs;
        }

        // persist
        if (this.config != null) {
            // Stores the clamped value, not the requested one.
            this.config.durationMs = (int) (this.animationDurationNs / 1_000_000L);
            saveConfig();
        }
    }

    public double getSpeedMultiplier() {
        return this.speedMultiplier;
    }

    public void setSpeedMultiplier(double speed) {
        // Out-of-range values, including ones loaded from the file, are pinned to 0.2..3.0.
        this.speedMultiplier = Mth.clamp(speed, 0.2, 3.0);
        if (this.config != null) {
            this.config.speedMultiplier = this.speedMultiplier;
            saveConfig();
        }
    }

    public void saveConfig() {
        // Before initialize loads the config, nothing is written.
        if (this.config == null) return;
        ZoomXSmoothConfig.save(this.config);
    }

    /**
     * Handles mouse scroll to adjust zoom level when the zoom key is held
     * @param amount the scroll amount (positive = zoom in, negative = zoom out)
     */
    public void onMouseScroll(double amount) {
        // Scrolling does nothing unless the zoom key is held; zoomKey must already be set by
        // initialize.
        if (!this.zoomKey.isDown()) return;

        if (this.currentLevel == null) {
            this.currentLevel = defaultLevel;
        }

        // Only the sign of amount matters. Example: from 3.0, one step in gives 3.3 and one step
        // out gives 2.7.
        if (amount > 0) {
            this.currentLevel *= 1.1;
        } else if (amount < 0) {
            this.currentLevel *= 0.9;
        }

        // Limited to 1.0..50.0, so scrolling out never goes past no zoom.
        this.currentLevel = Mth.clamp(this.currentLevel, 1.0, 50.0);
    }

    public KeyMapping getZoomKey() {
        return this.zoomKey;
    }
}
