/*
 * Persists the animation duration and speed multiplier as pretty-printed JSON in zoomx_smooth.json
 * inside the Fabric config directory. Gson maps the two public fields to keys of the same name.
 */
package net.dordaza.zoomx;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

public class ZoomXSmoothConfig {
    public int durationMs = 250;
    public double speedMultiplier = 1.0;

    public static ZoomXSmoothConfig load() {
        Path dir = FabricLoader.getInstance().getConfigDir();
        Path file = dir.resolve("zoomx_smooth.json");
        Gson gson = new GsonBuilder().setPrettyPrinting().create();
        // A missing, unreadable, empty or malformed file falls back to defaults (250 ms, speed 1.0).
        if (Files.exists(file)) {
            try (Reader r = Files.newBufferedReader(file)) {
                // Gson builds the object through the no-arg constructor, so fields missing from
                // the JSON keep their defaults. Values are not range-checked here; the ZoomX
                // setters clamp them.
                ZoomXSmoothConfig c = gson.fromJson(r, ZoomXSmoothConfig.class);
                if (c != null) return c;
            } catch (IOException | JsonParseException ignored) {}
        }
        return new ZoomXSmoothConfig();
    }

    public static void save(ZoomXSmoothConfig config) {
        Path dir = FabricLoader.getInstance().getConfigDir();
        Path file = dir.resolve("zoomx_smooth.json");
        Gson gson = new GsonBuilder().setPrettyPrinting().create();
        try {
            // Any I/O failure is silently dropped, so a failed save leaves the old file, or no
            // file, with no error shown.
            Files.createDirectories(dir);
        } catch (IOException ignored) {}
        try (Writer w = Files.newBufferedWriter(file)) {
            gson.toJson(config, w);
        } catch (IOException ignored) {}
    }
}
