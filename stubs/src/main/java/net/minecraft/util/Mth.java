// Stand-in for Minecraft's math helpers.
package net.minecraft.util;

public class Mth {
  public static int clamp(int value, int min, int max) {
    return value < min ? min : Math.min(value, max);
  }

  public static double clamp(double value, double min, double max) {
    return value < min ? min : Math.min(value, max);
  }
}
