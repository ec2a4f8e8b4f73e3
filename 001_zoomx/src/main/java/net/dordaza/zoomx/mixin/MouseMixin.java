package net.dordaza.zoomx.mixin;

import net.minecraft.class_312;
import net.dordaza.zoomx.ZoomX;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Not cancellable, so this hook only observes; the vertical delta goes on to ZoomX unchanged.
 */
@Mixin(class_312.class)
public class MouseMixin {
  /**
   * With require = 0 the game still starts if onMouseScroll is absent, but scrolling then leaves
   * the zoom level unchanged.
   */
  @Inject(
      at = @At("HEAD"),
      method = "onMouseScroll",
      // Don't fail if the target method is missing
      require = 0
  )
  private void onMouseScroll(long window, double horizontal, double vertical, CallbackInfo ci) {
    // Only the vertical wheel changes the zoom level; the scroll itself goes on.
    ZoomX.INSTANCE.onMouseScroll(vertical);
  }
}
