package net.dordaza.zoomx;

import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;

import net.dordaza.zoomx.mixin.CameraMixin;
import net.dordaza.zoomx.mixin.MouseMixin;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractSliderButton;
import net.minecraft.client.gui.components.Button;

import org.spongepowered.asm.mixin.injection.InjectCaller;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/** Example run of ZoomX Smooth: does Fabric's part and the game's, and prints what the player gets. */
public final class ZoomXExample {
    static final Minecraft MC = Minecraft.getInstance();
    /**
     * The config is loaded from and saved to this file; the tests seed it before load.
     */
    static final Path CONFIG = FabricLoader.getInstance().getConfigDir().resolve("zoomx_smooth.json");

    public static void main(String[] args) throws Exception {
        load();
        // Before V is held, the camera's 70 passes through unchanged.
        System.out.printf("in game: FOV %.2f%n", frame());
        ZoomX.INSTANCE.getZoomKey().setDown(true);
        System.out.println("V held");
        frames();
        scroll(1);
        System.out.println("scrolled up");
        frames();
        ZoomX.INSTANCE.getZoomKey().setDown(false);
        System.out.println("V released");
        frames();

        pressSettingsKey();
        System.out.printf("settings key pressed, tick ended: %s opens: %s, %s%n", MC.screen.title.text(), label(0), label(1));
        // moveTo(0.5) puts each slider at the middle; the mod applies and saves the value at once.
        slider(0).moveTo(0.5);
        slider(1).moveTo(0.5);
        System.out.printf("sliders moved to the middle: %s, %s%n", label(0), label(1));
        ((Button) MC.screen.widgets.get(2)).press();
        System.out.printf("Done pressed, open screen: %s; %s:%n%s%n", MC.screen, CONFIG, Files.readString(CONFIG));
    }

    /** Prints frame after frame, 25 a second, until the animation that the first starts has ended. */
    private static void frames() throws InterruptedException {
        // The end is fixed before the first frame, and do-while prints at least one frame even
        // when the animation time is zero.
        long end = System.nanoTime() + animationMs() * 1_000_000L;
        do {
            System.out.printf("  FOV %.2f, sensitivity %.4f%n", frame(), MC.options.sensitivity().get());
            // 40 ms between frames gives 25 frames a second.
            Thread.sleep(40);
        } while (System.nanoTime() < end);
    }

    /** Fabric's part: creates the main entrypoint that fabric.mod.json names and runs it. */
    static void load() throws Exception {
        try (Reader reader = new InputStreamReader(ZoomXExample.class.getResourceAsStream("/fabric.mod.json"))) {
            String main = JsonParser.parseReader(reader).getAsJsonObject()
                .getAsJsonObject("entrypoints").getAsJsonArray("main").get(0).getAsString();
            ((ModInitializer) Class.forName(main).getDeclaredConstructor().newInstance()).onInitialize();
        }
    }

    /** The animation time, duration / speed, and a margin. */
    static long animationMs() {
        // For example, 400 ms at 2.0x gives 200 + 50 = 250 ms; the cast truncates before the
        // margin is added.
        return (long) (ZoomX.INSTANCE.getAnimationDurationMs() / ZoomX.INSTANCE.getSpeedMultiplier()) + 50;
    }

    /** The camera's calculateFov(tickDelta) or calculateHudFov(tickDelta), named by its hook, returns 70. */
    static float fov(String hook) {
        CallbackInfoReturnable<Float> fov = new CallbackInfoReturnable<>(70f);
        // Tick delta 1.0; the hook sees 70 and may replace it.
        InjectCaller.call(CameraMixin.class, hook, 1.0f, fov);
        return fov.getReturnValue();
    }

    /** One frame asks for the HUD and the world FOV; gives the world's. */
    static float frame() {
        // The HUD value is dropped, but the call still advances the animation step that both hooks
        // share.
        fov("onCalculateHudFov");
        return fov("onCalculateFov");
    }

    /** A frame, a wait until the animation it starts has ended, and a frame; gives the world FOV. */
    static float settle() throws InterruptedException {
        // The first frame starts any pending animation; the sleep then outlasts it by the 50 ms
        // margin.
        frame();
        Thread.sleep(animationMs());
        return frame();
    }

    /** Queues a press of the settings key, then ends a tick. */
    static void pressSettingsKey() {
        // Registered key 1 is the settings key, after V; click only queues the press.
        KeyMappingHelper.REGISTERED.get(1).click();
        // The mod acts on the queued press at the end of the tick.
        ClientTickEvents.END_CLIENT_TICK.fire(MC);
    }

    /** Slider i of the open screen. */
    static AbstractSliderButton slider(int i) {
        // Widgets 0 and 1 are the duration and speed sliders; 2 is Done.
        return (AbstractSliderButton) MC.screen.widgets.get(i);
    }

    static String label(int i) {
        return slider(i).getMessage().text();
    }

    /** The mouse handler's onScroll(window, horizontal, vertical) runs once a notch. */
    static void scroll(int notches) {
        for (int i = 0; i < Math.abs(notches); i++) {
            InjectCaller.call(MouseMixin.class, "onScroll", 0L, 0.0, Math.signum(notches), new CallbackInfo());
        }
    }
}
