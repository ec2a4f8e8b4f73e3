// Stand-in for Mixin's annotation of a mixin class.
package org.spongepowered.asm.mixin;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Mixin {
  /** The target classes. */
  Class<?>[] value();
}
