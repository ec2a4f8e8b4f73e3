// Stand-in for Mixin's injection point.
package org.spongepowered.asm.mixin.injection;

public @interface At {
  /** Where in the target method, such as HEAD or RETURN. */
  String value();
}
