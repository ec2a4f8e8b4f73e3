// Stand-in for Minecraft's math helpers (intermediary name class_3532).
package net.minecraft;

public class class_3532 {
  /** Clamps value between min and max. */
  public static double method_15350(double value, double min, double max) {
    return value < min ? min : Math.min(value, max);
  }
}
