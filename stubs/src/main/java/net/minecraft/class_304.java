// Stand-in for Minecraft's key binding (intermediary name class_304).
package net.minecraft;

public class class_304 {
  public final String name;
  public final int code;
  public final String category;
  private boolean down;

  /**
   * type is ignored here; the game keeps it with code as the bound key.
   */
  public class_304(String name, class_3675.class_307 type, int code, String category) {
    this.name = name;
    this.code = code;
    this.category = category;
  }

  /** Whether the key is held. */
  public boolean method_1434() {
    return down;
  }

  /** Host: presses (true) or releases (false) the key. */
  public void setDown(boolean down) {
    this.down = down;
  }
}
