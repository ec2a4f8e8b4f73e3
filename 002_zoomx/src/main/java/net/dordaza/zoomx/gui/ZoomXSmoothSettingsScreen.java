/*
 * A settings screen with two sliders and a Done button, opened with the screen to return to. Each
 * slider maps its 0..1 position linearly onto a range, shows the result in its label and mirrors
 * it into currentMs or currentSpeed. Every value change is pushed to ZoomX at once, which saves
 * the config file. Done applies both values once more before restoring the parent screen.
 */
package net.dordaza.zoomx.gui;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractSliderButton;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.dordaza.zoomx.ZoomX;

public class ZoomXSmoothSettingsScreen extends Screen {
    private final Screen parent;
    private int minMs = 50;
    /**
     * The slider spans 50..1000 ms, narrower than the 50..2000 ms ZoomX accepts; msToValue pins
     * larger stored values to the right end.
     */
    private int maxMs = 1000;
    private int currentMs;
    private double minSpeed = 0.2;
    private double maxSpeed = 3.0;
    private double currentSpeed;
    private DurationSlider slider;
    private SpeedSlider speedSlider;

    public ZoomXSmoothSettingsScreen(Screen parent) {
        super(Component.literal("ZoomX Smooth Settings"));
        this.parent = parent;
        this.currentMs = ZoomX.INSTANCE.getAnimationDurationMs();
        this.currentSpeed = ZoomX.INSTANCE.getSpeedMultiplier();
    }

    @Override
    protected void init() {
        // Centers a 200-pixel column; the widgets sit 30 pixels apart.
        int y = this.height / 2 - 10;
        int x = this.width / 2 - 100;
        this.slider = new DurationSlider(x, y, 200, 20, msToValue(currentMs));
        this.addRenderableWidget(this.slider);

        // Speed slider directly below
        this.speedSlider = new SpeedSlider(x, y + 30, 200, 20, speedToValue(currentSpeed));
        this.addRenderableWidget(this.speedSlider);


        this.addRenderableWidget(Button.builder(Component.literal("Done"), b -> {
            ZoomX.INSTANCE.setAnimationDurationMs(currentMs);
            ZoomX.INSTANCE.setSpeedMultiplier(currentSpeed);
            ZoomX.INSTANCE.saveConfig();
            Minecraft.getInstance().setScreen(parent);
        }).bounds(x, y + 60, 200, 20).build());
    }

    private double msToValue(int ms) {
        // Example: 250 ms gives (250 − 50) / 950 ≈ 0.21.
        double v = (double) (ms - minMs) / (maxMs - minMs);
        if (v < 0) v = 0;
        if (v > 1) v = 1;
        return v;
    }

    private int valueToMs(double v) {
        // Example: position 0.5 gives 50 + round(475) = 525 ms.
        return (int) (minMs + Math.round(v * (maxMs - minMs)));
    }

    private double speedToValue(double speed) {
        // Example: speed 1.0 gives 0.8 / 2.8 ≈ 0.286.
        double v = (speed - minSpeed) / (maxSpeed - minSpeed);
        if (v < 0) v = 0;
        if (v > 1) v = 1;
        return v;
    }

    private double valueToSpeed(double v) {
        // Not rounded, so the label shows two decimals while the stored speed keeps full
        // precision.
        return minSpeed + v * (maxSpeed - minSpeed);
    }

    private class DurationSlider extends AbstractSliderButton {

        DurationSlider(int x, int y, int width, int height, double value) {
            super(x, y, width, height, Component.literal(""), value);
            // The super call passes an empty label, so this sets the text, and currentMs, before
            // the first render.
            updateMessage();
        }

        @Override
        protected void updateMessage() {
            int ms = valueToMs(this.value);
            currentMs = ms; // keep outer field in sync for Done button
            this.setMessage(Component.literal("Smoothness: " + ms + " ms"));
        }

        @Override
        protected void applyValue() {
            int ms = valueToMs(this.value);
            // Runs on each value change, so dragging saves the config file repeatedly.
            ZoomX.INSTANCE.setAnimationDurationMs(ms);
        }
    }

    private class SpeedSlider extends AbstractSliderButton {

        SpeedSlider(int x, int y, int width, int height, double value) {
            super(x, y, width, height, Component.literal(""), value);
            updateMessage();
        }

        @Override
        protected void updateMessage() {
            double speed = valueToSpeed(this.value);
            // Kept in sync so Done applies the speed last shown.
            currentSpeed = speed;
            String label = String.format("Zoom Speed: %.2fx", speed);
            this.setMessage(Component.literal(label));
        }

        @Override
        protected void applyValue() {
            double speed = valueToSpeed(this.value);
            ZoomX.INSTANCE.setSpeedMultiplier(speed);
        }
    }
}
