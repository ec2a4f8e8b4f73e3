// Stand-in for Minecraft's slider.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

public abstract class AbstractSliderButton {
  /** The position, from 0 to 1. */
  protected double value;
  private Component message;

  /**
   * Position and size are dropped here; the real slider keeps them.
   */
  public AbstractSliderButton(int x, int y, int width, int height, Component message, double value) {
    this.message = message;
    this.value = value;
  }

  protected abstract void updateMessage();

  protected abstract void applyValue();

  public void setMessage(Component message) {
    this.message = message;
  }

  /** Host: the label. */
  public Component getMessage() {
    return message;
  }

  /** Host: drags the slider to value, from 0 to 1. */
  public void moveTo(double value) {
    this.value = Math.max(0, Math.min(1, value));
    applyValue();
    updateMessage();
  }
}
