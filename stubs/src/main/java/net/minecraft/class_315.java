// Stand-in for Minecraft's options (intermediary name class_315).
package net.minecraft;

public class class_315 {
  private final class_7172<Double> mouseSensitivity = new class_7172<>(0.5);

  /** The mouse sensitivity option. */
  public class_7172<Double> method_42495() {
    return mouseSensitivity;
  }
}
