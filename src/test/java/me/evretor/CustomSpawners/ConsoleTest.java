package me.evretor.CustomSpawners;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.io.TempDir;

/** Starts the stand-in server with this plug-in in a fresh folder and types actions at its console. */
abstract class ConsoleTest {
  @TempDir
  File folder;

  private final ByteArrayOutputStream out = new ByteArrayOutputStream();
  private Server server;

  void start(String... standIns) throws Exception {
    server = new Server(folder, new PrintStream(out, true, "UTF-8"), standIns);
    server.load(getClass().getClassLoader());
  }

  /** Runs the actions and returns what the console printed for them, which must hold no handler's error. */
  String run(String... actions) {
    out.reset();
    for(String action : actions) {
      server.run(action);
    }
    String printed = new String(out.toByteArray(), StandardCharsets.UTF_8);
    assertLacks(printed, "error:");
    return printed;
  }

  /** Sets keys in plugins/FILE, e.g. "SpawnerLevels/config.yml", as pairs of key and value. */
  void set(String file, Object... pairs) throws IOException {
    File f = new File(folder, "plugins/" + file);
    FileConfiguration config = YamlConfiguration.loadConfiguration(f);
    for(int i = 0; i < pairs.length; i += 2) {
      config.set((String) pairs[i], pairs[i + 1]);
    }
    config.save(f);
  }

  /** Changes the plug-in's config.yml and reloads it. */
  void config(Object... pairs) throws IOException {
    set("SpawnerLevels/config.yml", pairs);
    run("reload");
  }

  String spawnerData() throws IOException {
    return new String(Files.readAllBytes(new File(folder, "plugins/SpawnerLevels/spawnerData.yml").toPath()), StandardCharsets.UTF_8);
  }

  static void assertHas(String output, String... parts) {
    for(String part : parts) {
      assertTrue(output.contains(part), "expected \"" + part + "\" in:\n" + output);
    }
  }

  static void assertLacks(String output, String... parts) {
    for(String part : parts) {
      assertTrue(!output.contains(part), "did not expect \"" + part + "\" in:\n" + output);
    }
  }
}
