// Stand-in for Fabric API's key mapping registry (Mojang names).
package net.fabricmc.fabric.api.client.keymapping.v1;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.KeyMapping;

public class KeyMappingHelper {
  /** Host: the registered keys. */
  public static final List<KeyMapping> REGISTERED = new ArrayList<>();

  public static KeyMapping registerKeyMapping(KeyMapping key) {
    // No duplicate check, unlike Fabric API, which throws.
    REGISTERED.add(key);
    return key;
  }
}
