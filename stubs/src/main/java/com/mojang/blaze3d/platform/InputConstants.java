// Stand-in for Minecraft's input constants.
package com.mojang.blaze3d.platform;

public class InputConstants {
  /** The key of an unbound key mapping. */
  public static final Key UNKNOWN = new Key(-1);

  /** The kind of input a key mapping reads. */
  public enum Type {
    /**
     * The game also has SCANCODE and MOUSE here.
     */
    KEYSYM
  }

  /** One input key, by its code. */
  public record Key(int getValue) {
  }
}
