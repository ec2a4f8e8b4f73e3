package net.dordaza.zoomx.mixin;

import net.minecraft.class_1661;
import net.dordaza.zoomx.ZoomX;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1661.class)
public class PlayerInventoryMixin {
  /**
   * With require = 0 the game still starts if scrollInHotbar is absent, but scrolling then changes
   * the hotbar while zooming.
   */
  @Inject(
      at = @At("HEAD"),
      method = "scrollInHotbar",
      cancellable = true,
      // Don't fail if the target method is missing
      require = 0
  )
  private void onScrollInHotbar(double scrollAmount, CallbackInfo ci) {
    // While zooming, using the scroll wheel shouldn't change the selected item.
    if (ZoomX.INSTANCE.getZoomKey().method_1434()) {
      // Cancelling at HEAD skips the whole method, so the selected slot stays put.
      ci.cancel();
    }
  }
}
