package net.dordaza.zoomx.mixin;

import net.minecraft.client.MouseHandler;
import net.dordaza.zoomx.ZoomX;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * The full descriptor (JDD)V matches only an onScroll taking long, double, double and returning
 * void.
 */
@Mixin(MouseHandler.class)
public abstract class MouseMixin {
    /**
     * require = 0 lets the game start even when this method is absent, leaving the level fixed.
     */
    @Inject(at = @At(value = "HEAD"), method = "onScroll(JDD)V", require = 0)
    private void onScroll(long window, double horizontal, double vertical, CallbackInfo ci) {
        // Only the vertical wheel changes the zoom level; the scroll itself goes on.
        ZoomX.INSTANCE.onMouseScroll(vertical);
    }
}
