// Stand-in for Minecraft's client.
package net.minecraft.client;

import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.screens.Screen;

public class Minecraft {
  private static final Minecraft INSTANCE = new Minecraft();

  public final Options options = new Options();
  public final Gui gui = new Gui();
  /** The open screen, null in game. */
  public Screen screen;

  public static Minecraft getInstance() {
    return INSTANCE;
  }
}
