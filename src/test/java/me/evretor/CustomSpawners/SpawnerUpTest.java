/*
 * Checks that config.yml is written on start and that the listener set matches whether
 * SilkSpawners is loaded.
 */
package me.evretor.CustomSpawners;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.junit.jupiter.api.Test;

class SpawnerUpTest extends ConsoleTest {

  @Test
  void startsWithListenersAndPaysWithExpWithoutVault() throws Exception {
    // With no other plug-in loaded, prices fall back to exp levels and a diamond pickaxe drops the
    // spawner.
    start();
    assertTrue(new File(folder, "plugins/SpawnerLevels/config.yml").isFile());
    String out = run("setblock 0 64 0 ZOMBIE", "click 0 64 0", "hold DIAMOND_PICKAXE", "break 0 64 0");
    assertHas(out, "opened Upgrade Menu", "Upgrade Cost: 1500L", "dropped MOB_SPAWNER x1 \"Zombie spawner\"");
  }

  @Test
  void registersSilkListenersWithSilkSpawners() throws Exception {
    // SilkSpawners' break message shows its handlers took over; without silk touch or nodes
    // nothing drops.
    start("SilkSpawners");
    String out = run("setblock 0 64 0 ZOMBIE", "hold DIAMOND_PICKAXE", "break 0 64 0");
    assertHas(out, "to Steve: The Zombie spawner was broken.");
    assertLacks(out, "dropped");
  }
}
