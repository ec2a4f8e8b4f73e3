// Stand-in for Mixin's callback handed to an injected method.
package org.spongepowered.asm.mixin.injection.callback;

public class CallbackInfo {
  private boolean cancelled;

  /** Skips the rest of the target method. */
  public void cancel() {
    // No cancellable check here; Mixin's throws when the injection is not cancellable.
    cancelled = true;
  }

  /** Host: whether the target method was cancelled. */
  public boolean isCancelled() {
    return cancelled;
  }
}
