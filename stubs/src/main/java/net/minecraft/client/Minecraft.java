// Stand-in for Minecraft's client.
package net.minecraft.client;

import net.minecraft.client.gui.screens.Screen;

public class Minecraft {
  private static final Minecraft INSTANCE = new Minecraft();

  public final Options options = new Options();
  /** The open screen, null in game. */
  public Screen screen;

  public static Minecraft getInstance() {
    return INSTANCE;
  }

  /** Opens screen at the window's size, or closes the open one when null. */
  public void setScreen(Screen screen) {
    this.screen = screen;
    if (screen != null) {
      // The size here is fixed at 854 by 480; the real client uses its scaled window size.
      screen.init(854, 480);
    }
  }
}
