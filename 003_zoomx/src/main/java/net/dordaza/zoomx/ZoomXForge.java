/*
 * Implements a hold-to-zoom key on the client. While the key is down, the FOV hook divides the
 * field of view by the current zoom level and scales mouse sensitivity by the inverse of that
 * level. The scroll hook changes the level. Both hooks share the static level and the saved
 * sensitivity, and both do nothing until the key mapping has been registered. Releasing the key
 * restores sensitivity and resets the level to 3.
 */
package net.dordaza.zoomx;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.OptionInstance;
import net.minecraft.util.Mth;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.eventbus.api.bus.BusGroup;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import org.lwjgl.glfw.GLFW;

@Mod(ZoomXForge.MOD_ID)
public class ZoomXForge {
    public static final String MOD_ID = "zoomx";

    private static final Minecraft MC = Minecraft.getInstance();
    private static final double DEFAULT_LEVEL = 3.0;

    private static KeyMapping zoomKey;
    /**
     * Divisor applied to the FOV. It stays null until a hook first runs, and scrolling keeps it
     * between 1 and 50.
     */
    private static Double currentLevel;
    /**
     * Holds the user's own sensitivity while zoomed. A non-null value means the option has been
     * changed and must be restored.
     */
    private static Double defaultMouseSensitivity;

    public ZoomXForge(FMLJavaModLoadingContext context) {
        BusGroup modBus = context.getModBusGroup();
        RegisterKeyMappingsEvent.getBus(modBus).addListener(this::onRegisterKeyMappings);
        ViewportEvent.ComputeFov.BUS.addListener(this::onComputeFov);
        InputEvent.MouseScrollingEvent.BUS.addListener(true, this::onMouseScroll);
    }

    private void onRegisterKeyMappings(RegisterKeyMappingsEvent event) {
        zoomKey = new KeyMapping("key.zoomx.zoom", InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_V, KeyMapping.Category.MISC);
        event.register(zoomKey);
    }

    private void onComputeFov(ViewportEvent.ComputeFov event) {
        if (zoomKey == null) {
            return;
        }
        if (currentLevel == null) {
            currentLevel = DEFAULT_LEVEL;
        }

        if (!zoomKey.isDown()) {
            if (defaultMouseSensitivity != null) {
                MC.options.sensitivity().set(defaultMouseSensitivity);
                defaultMouseSensitivity = null;
            }
            // Resetting here means every new zoom starts at 3x, not at the last scrolled level.
            currentLevel = DEFAULT_LEVEL;
            return;
        }

        OptionInstance<Double> sensitivity = MC.options.sensitivity();
        if (defaultMouseSensitivity == null) {
            // Captured once per zoom, so repeated frames don't compound the scaling. For example,
            // 0.5 at level 3 stays 0.5 × 1/3 ≈ 0.167 each frame.
            defaultMouseSensitivity = sensitivity.get();
        }
        // Scale mouse sensitivity down with the zoom level so aiming stays controllable
        sensitivity.set(defaultMouseSensitivity * (1.0 / currentLevel));
        // For example, an FOV of 70 at level 3 becomes about 23.3.
        event.setFOV((float) (event.getFOV() / currentLevel));
    }

    private boolean onMouseScroll(InputEvent.MouseScrollingEvent event) {
        // Scrolling inside an open screen is left alone.
        if (zoomKey == null || MC.screen != null) {
            return false;
        }

        if (zoomKey.isDown()) {
            if (currentLevel == null) {
                currentLevel = DEFAULT_LEVEL;
            }
            double amount = event.getDeltaY();
            if (amount > 0) {
                // Each notch changes the level by 10%, so from 3 it goes to 3.3 up or 2.7 down.
                currentLevel = currentLevel * 1.1;
            } else if (amount < 0) {
                currentLevel = currentLevel * 0.9;
            }
            currentLevel = Mth.clamp(currentLevel, 1.0, 50.0);
            // Returning true marks the scroll as consumed by the zoom.
            return true;
        }
        return false;
    }
}
