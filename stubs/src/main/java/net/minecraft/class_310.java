// Stand-in for Minecraft's client (intermediary name class_310).
package net.minecraft;

public class class_310 {
  private static final class_310 INSTANCE = new class_310();

  /** The options. */
  public final class_315 field_1690 = new class_315();

  /** The one client instance. */
  public static class_310 method_1551() {
    return INSTANCE;
  }
}
