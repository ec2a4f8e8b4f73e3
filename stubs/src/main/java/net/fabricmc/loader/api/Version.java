// Stand-in for Fabric Loader's mod version: the version that fabric.mod.json gives.
package net.fabricmc.loader.api;

public record Version(String getFriendlyString) {
}
