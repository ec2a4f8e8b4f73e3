// Stand-in for Fabric Loader's loaded mod.
package net.fabricmc.loader.api;

public record ModContainer(Metadata getMetadata) {
  /** What the mod's fabric.mod.json says of it. */
  public record Metadata(Version getVersion) {
  }
}
