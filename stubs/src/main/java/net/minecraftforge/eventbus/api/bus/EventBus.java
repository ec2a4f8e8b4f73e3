// Stand-in for Forge's event bus of one event type.
package net.minecraftforge.eventbus.api.bus;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Predicate;

public class EventBus<E> {
  private final List<Predicate<E>> listeners = new ArrayList<>();

  public void addListener(Consumer<E> listener) {
    listeners.add(event -> {
      listener.accept(event);
      return false;
    });
  }

  /** With cancelling set, a listener that returns true consumes the event. */
  public void addListener(boolean cancelling, Predicate<E> listener) {
    listeners.add(cancelling ? listener : event -> {
      listener.test(event);
      return false;
    });
  }

  /** Host: hands the event to each listener until one consumes it; returns whether one did. */
  public boolean post(E event) {
    for (Predicate<E> listener : listeners) {
      if (listener.test(event)) {
        return true;
      }
    }
    return false;
  }
}
