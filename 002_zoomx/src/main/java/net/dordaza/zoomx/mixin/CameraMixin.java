/*
 * Hooks the return of Camera's two FOV methods and replaces each result with the zoomed FOV from
 * ZoomX. require = 0 lets the game load even if a target method is absent, in which case that hook
 * simply never runs. Both hooks share ZoomX's animation and sensitivity state, so that logic runs
 * once per hooked call.
 */
package net.dordaza.zoomx.mixin;

import net.minecraft.client.Camera;
import net.dordaza.zoomx.ZoomX;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Both hooks adjust the value that Camera has already computed.
 */
@Mixin(Camera.class)
public abstract class CameraMixin {
    @Inject(at = @At(value = "RETURN"), method = "calculateFov(F)F", cancellable = true, require = 0)
    private void onCalculateFov(float tickDelta, CallbackInfoReturnable<Float> cir) {
        final float currentFov = cir.getReturnValueF();
        // The float result is widened to double for ZoomX and narrowed back on return.
        final double adjustedFov = ZoomX.INSTANCE.changeFovBasedOnZoom(currentFov, tickDelta);
        cir.setReturnValue((float)adjustedFov);
    }
    
    @Inject(at = @At(value = "RETURN"), method = "calculateHudFov(F)F", cancellable = true, require = 0)
    private void onCalculateHudFov(float tickDelta, CallbackInfoReturnable<Float> cir) {
        final float currentFov = cir.getReturnValueF();
        final double adjustedFov = ZoomX.INSTANCE.changeFovBasedOnZoom(currentFov, tickDelta);
        cir.setReturnValue((float)adjustedFov);
    }
}
