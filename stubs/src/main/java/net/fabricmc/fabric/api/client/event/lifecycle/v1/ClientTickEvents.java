// Stand-in for Fabric API's client tick events.
package net.fabricmc.fabric.api.client.event.lifecycle.v1;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;

public class ClientTickEvents {
  public static final Event END_CLIENT_TICK = new Event();

  /** A listener of the end of a client tick. */
  public interface EndTick {
    void onEndTick(Minecraft client);
  }

  public static class Event {
    private final List<EndTick> listeners = new ArrayList<>();

    public void register(EndTick listener) {
      listeners.add(listener);
    }

    /** Host: ends a tick, calling each listener. */
    public void fire(Minecraft client) {
      listeners.forEach(listener -> listener.onEndTick(client));
    }
  }
}
