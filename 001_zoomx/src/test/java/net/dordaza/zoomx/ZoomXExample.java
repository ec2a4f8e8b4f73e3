package net.dordaza.zoomx;

import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;

import net.dordaza.zoomx.mixin.GameRendererMixin;
import net.dordaza.zoomx.mixin.MouseMixin;
import net.dordaza.zoomx.mixin.PlayerInventoryMixin;
import net.fabricmc.api.ModInitializer;
import net.minecraft.class_310;
import net.minecraft.class_4184;
import net.minecraft.class_7172;

import org.spongepowered.asm.mixin.injection.InjectCaller;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/** Example run of ZoomX: does Fabric's part and the game's, and prints what the player gets. */
public final class ZoomXExample {
  /**
   * Read once; the client is a single instance, so this stays the option the zoom divides and
   * restores.
   */
  static final class_7172<Double> SENSITIVITY = class_310.method_1551().field_1690.method_42495();

  public static void main(String[] args) throws Exception {
    load();
    ZoomX.INSTANCE.getZoomKey().setDown(true);
    print("V held");
    scroll(1);
    print("scrolled up");
    scroll(1);
    print("scrolled up");
    ZoomX.INSTANCE.getZoomKey().setDown(false);
    print("V released");
  }

  private static void print(String step) {
    System.out.printf("%s: FOV %.2f, sensitivity %.4f, hotbar scroll cancelled: %b%n",
        step, fov(), SENSITIVITY.method_41753(), hotbarScrollCancelled());
  }

  /** Fabric's part: creates the main entrypoint that fabric.mod.json names and runs it. */
  static void load() throws Exception {
    // Without /fabric.mod.json on the class path the stream is null and the reader constructor
    // throws NullPointerException.
    try (Reader reader = new InputStreamReader(ZoomXExample.class.getResourceAsStream("/fabric.mod.json"))) {
      // Only the first main entrypoint is created and run.
      String main = JsonParser.parseReader(reader).getAsJsonObject()
          .getAsJsonObject("entrypoints").getAsJsonArray("main").get(0).getAsString();
      ((ModInitializer) Class.forName(main).getDeclaredConstructor().newInstance()).onInitialize();
    }
  }

  /** One frame: the game renderer's getFov(camera, tickDelta, changingFov) returns 70. */
  static double fov() {
    CallbackInfoReturnable<Double> fov = new CallbackInfoReturnable<>(70.0);
    // Tick delta 1.0 and changingFov true; the hook may replace the 70 through the callback.
    InjectCaller.call(GameRendererMixin.class, "onGetFov", new class_4184(), 1.0f, true, fov);
    return fov.getReturnValue();
  }

  /** The mouse handler's onMouseScroll(window, horizontal, vertical) runs once a notch. */
  static void scroll(int notches) {
    for (int i = 0; i < Math.abs(notches); i++) {
      // Math.signum gives ±1.0 per call, so zero notches makes no call.
      InjectCaller.call(MouseMixin.class, "onMouseScroll", 0L, 0.0, Math.signum(notches), new CallbackInfo());
    }
  }

  /** The player inventory's scrollInHotbar(amount) runs on a scroll. */
  static boolean hotbarScrollCancelled() {
    // A fresh callback each time, so a cancellation cannot carry over from an earlier check.
    CallbackInfo ci = new CallbackInfo();
    InjectCaller.call(PlayerInventoryMixin.class, "onScrollInHotbar", 1.0, ci);
    return ci.isCancelled();
  }
}
