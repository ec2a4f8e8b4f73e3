// Stand-in for Minecraft's key mapping.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.resources.Identifier;

public class KeyMapping {
  public final String name;
  public final int key;
  public final Category category;
  private boolean down;
  private int clicks;

  /**
   * The input type is dropped here; the real mapping keeps it with the key.
   */
  public KeyMapping(String name, InputConstants.Type type, int key, Category category) {
    this.name = name;
    this.key = key;
    this.category = category;
  }

  public boolean isDown() {
    return down;
  }

  /** True once for each queued press. */
  public boolean consumeClick() {
    if (clicks == 0) {
      return false;
    }
    clicks--;
    return true;
  }

  /** Host: holds (true) or releases (false) the key. */
  public void setDown(boolean down) {
    this.down = down;
  }

  /** Host: queues one press of the key. */
  public void click() {
    clicks++;
  }

  /** The group a key mapping is listed under in the controls screen. */
  public record Category(Identifier id) {
    public static final Category MISC = register(Identifier.fromNamespaceAndPath("minecraft", "misc"));

    public static Category register(Identifier id) {
      return new Category(id);
    }
  }
}
