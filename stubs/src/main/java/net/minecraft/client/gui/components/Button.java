// Stand-in for Minecraft's button.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

public class Button {
  public final Component message;
  private final OnPress onPress;

  private Button(Component message, OnPress onPress) {
    this.message = message;
    this.onPress = onPress;
  }

  public static Builder builder(Component message, OnPress onPress) {
    return new Builder(new Button(message, onPress));
  }

  /** Host: clicks the button. */
  public void press() {
    onPress.onPress(this);
  }

  public interface OnPress {
    void onPress(Button button);
  }

  public static class Builder {
    private final Button button;

    Builder(Button button) {
      this.button = button;
    }

    /** Where the button sits; nothing is drawn here, so it is not kept. */
    public Builder bounds(int x, int y, int width, int height) {
      return this;
    }

    public Button build() {
      return button;
    }
  }
}
