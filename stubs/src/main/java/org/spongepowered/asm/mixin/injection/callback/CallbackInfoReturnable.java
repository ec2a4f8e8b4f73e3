// Stand-in for Mixin's callback of a target method that returns a value.
package org.spongepowered.asm.mixin.injection.callback;

public class CallbackInfoReturnable<R> extends CallbackInfo {
  private R returnValue;

  /** Host: the value the target method returns. */
  public CallbackInfoReturnable(R returnValue) {
    this.returnValue = returnValue;
  }

  public float getReturnValueF() {
    return ((Number) returnValue).floatValue();
  }

  public double getReturnValueD() {
    return ((Number) returnValue).doubleValue();
  }

  public void setReturnValue(R returnValue) {
    // Unlike Mixin's, this does not also cancel the callback.
    this.returnValue = returnValue;
  }

  /** Host: the value returned. */
  public R getReturnValue() {
    return returnValue;
  }
}
