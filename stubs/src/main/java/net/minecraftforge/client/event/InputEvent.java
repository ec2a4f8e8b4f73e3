// Stand-in for Forge's input events.
package net.minecraftforge.client.event;

import net.minecraftforge.eventbus.api.bus.EventBus;

public class InputEvent {
  /** A turn of the mouse wheel. */
  public static class MouseScrollingEvent {
    public static final EventBus<MouseScrollingEvent> BUS = new EventBus<>();
    private final double deltaY;

    /** Host: a scroll by deltaY notches, up when positive. */
    public MouseScrollingEvent(double deltaY) {
      this.deltaY = deltaY;
    }

    public double getDeltaY() {
      return deltaY;
    }
  }
}
