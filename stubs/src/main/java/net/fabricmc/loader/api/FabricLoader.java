// Stand-in for Fabric Loader: finds the mods by the fabric.mod.json files on the class path.
package net.fabricmc.loader.api;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.Collections;
import java.util.Optional;

public class FabricLoader {
  private static final FabricLoader INSTANCE = new FabricLoader();

  public static FabricLoader getInstance() {
    return INSTANCE;
  }

  /** The mod with this id, empty when none is loaded. */
  public Optional<ModContainer> getModContainer(String id) {
    try {
      for (URL url : Collections.list(FabricLoader.class.getClassLoader().getResources("fabric.mod.json"))) {
        try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
          JsonObject mod = JsonParser.parseReader(reader).getAsJsonObject();
          if (id.equals(mod.get("id").getAsString())) {
            return Optional.of(new ModContainer(new ModContainer.Metadata(new Version(mod.get("version").getAsString()))));
          }
        }
      }
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
    return Optional.empty();
  }

  /** The config folder in the game folder, which is the working directory. */
  public Path getConfigDir() {
    // This does not create the folder, unlike Fabric Loader.
    return Path.of("config").toAbsolutePath();
  }
}
