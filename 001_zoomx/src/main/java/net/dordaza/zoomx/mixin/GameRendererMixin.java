/*
 * Rewrites the field of view returned by the targeted class's getFov by passing it through ZoomX's
 * zoom adjustment.
 */
package net.dordaza.zoomx.mixin;

import net.minecraft.class_4184;
import net.minecraft.class_757;
import net.dordaza.zoomx.ZoomX;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_757.class)
public abstract class GameRendererMixin implements AutoCloseable {

    @Inject(at = @At("RETURN"), method = "getFov", cancellable = true)
    private void onGetFov(class_4184 camera, float tickDelta, boolean changingFov, CallbackInfoReturnable<Double> callbackInfo) {
        // Takes the computed result as a double and replaces it; setReturnValue works only because
        // the injection is marked cancellable.
        callbackInfo.setReturnValue(ZoomX.INSTANCE.changeFovBasedOnZoom(callbackInfo.getReturnValueD()));
    }
}
