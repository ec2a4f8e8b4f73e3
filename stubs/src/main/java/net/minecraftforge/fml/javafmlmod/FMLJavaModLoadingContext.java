// Stand-in for Forge's loading context, handed to a mod's constructor.
package net.minecraftforge.fml.javafmlmod;

import net.minecraftforge.eventbus.api.bus.BusGroup;

public class FMLJavaModLoadingContext {
  private final BusGroup modBusGroup = new BusGroup();

  public BusGroup getModBusGroup() {
    return modBusGroup;
  }
}
