// Stand-in for Forge's group of event buses, one bus for each event type.
package net.minecraftforge.eventbus.api.bus;

import java.util.HashMap;
import java.util.Map;

public class BusGroup {
  private final Map<Class<?>, EventBus<?>> buses = new HashMap<>();

  /** The group's bus for events of this type. */
  @SuppressWarnings("unchecked")
  public <E> EventBus<E> bus(Class<E> type) {
    return (EventBus<E>) buses.computeIfAbsent(type, t -> new EventBus<E>());
  }
}
