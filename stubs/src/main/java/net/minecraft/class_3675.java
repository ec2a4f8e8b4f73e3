// Stand-in for Minecraft's input constants (intermediary name class_3675).
package net.minecraft;

public class class_3675 {
  /** The kind of input a key binding reads. */
  public enum class_307 {
    field_1668
  }
}
