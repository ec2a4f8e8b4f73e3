// Stand-in for Minecraft's options.
package net.minecraft.client;

/**
 * Holds only the sensitivity option, at 0.5, unlike Minecraft's Options, which holds many.
 */
public class Options {
  private final OptionInstance<Double> sensitivity = new OptionInstance<>(0.5);

  public OptionInstance<Double> sensitivity() {
    return sensitivity;
  }
}
