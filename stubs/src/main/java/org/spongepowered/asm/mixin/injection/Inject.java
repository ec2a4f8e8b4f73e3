// Stand-in for Mixin's annotation of a method injected into a target method.
package org.spongepowered.asm.mixin.injection;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Inject {
  At[] at();

  /** The target methods. */
  String[] method();

  boolean cancellable() default false;

  int require() default 1;
}
