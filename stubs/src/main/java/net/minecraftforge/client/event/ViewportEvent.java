// Stand-in for Forge's viewport events.
package net.minecraftforge.client.event;

import net.minecraftforge.eventbus.api.bus.EventBus;

public class ViewportEvent {
  /** Asks the listeners for the field of view of a frame. */
  public static class ComputeFov {
    public static final EventBus<ComputeFov> BUS = new EventBus<>();
    private double fov;

    /** Host: the game's field of view. */
    public ComputeFov(double fov) {
      this.fov = fov;
    }

    public double getFOV() {
      return fov;
    }

    public void setFOV(float fov) {
      this.fov = fov;
    }
  }
}
