// Stand-in for Minecraft's screen.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;

public class Screen {
  public final Component title;
  /** Host: the widgets added by init(). */
  public final List<Object> widgets = new ArrayList<>();
  public int width;
  public int height;

  public Screen(Component title) {
    this.title = title;
  }

  protected void init() {
  }

  /** Sizes the screen and builds its widgets anew, as opening it does. */
  public final void init(int width, int height) {
    this.width = width;
    this.height = height;
    widgets.clear();
    init();
  }

  public <T> T addRenderableWidget(T widget) {
    widgets.add(widget);
    return widget;
  }
}
