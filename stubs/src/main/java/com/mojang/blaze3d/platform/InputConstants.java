// Stand-in for Minecraft's input constants.
package com.mojang.blaze3d.platform;

public class InputConstants {
  /** The key of an unbound key mapping. */
  public static final Key UNKNOWN = new Key(-1);

  /** The kind of input a key mapping reads. */
  public enum Type {
    KEYSYM
  }

  /** One input key. */
  public static final class Key {
    private final int value;

    Key(int value) {
      this.value = value;
    }

    public int getValue() {
      return value;
    }
  }
}
