// Stand-in for Minecraft's in-game interface, which opens and closes screens.
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;

public class Gui {
  /** Opens screen at the window's size, or closes the open one when null. */
  public void setScreen(Screen screen) {
    Minecraft.getInstance().screen = screen;
    if (screen != null) {
      screen.init(854, 480);
    }
  }

  public Screen screen() {
    return Minecraft.getInstance().screen;
  }
}
