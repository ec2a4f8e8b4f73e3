// Stand-in for Forge's key mapping registration event, posted on each mod's bus group.
package net.minecraftforge.client.event;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.KeyMapping;
import net.minecraftforge.eventbus.api.bus.BusGroup;
import net.minecraftforge.eventbus.api.bus.EventBus;

public class RegisterKeyMappingsEvent {
  /** Host: the registered keys. */
  public final List<KeyMapping> registered = new ArrayList<>();

  public static EventBus<RegisterKeyMappingsEvent> getBus(BusGroup group) {
    return group.bus(RegisterKeyMappingsEvent.class);
  }

  public void register(KeyMapping key) {
    registered.add(key);
  }
}
