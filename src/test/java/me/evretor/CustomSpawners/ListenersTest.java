/*
 * Drives the breaking, placing and exploding handlers that run when SilkSpawners is absent, using
 * console actions on a zombie spawner set at 0 64 0 before each test. Steve is given 1500 exp
 * levels, exactly the level 1 price, so a click and then slot 10 buys level 1 without Vault. Drops
 * are read from the console's dropped lines, and levels from spawnerData.yml, whose keys end in
 * _X_Y_Z after the world's id.
 */
package me.evretor.CustomSpawners;

import java.util.UUID;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Mining, placing and exploding spawners without SilkSpawners. */
class ListenersTest extends ConsoleTest {
  /**
   * Tests append the expected level and the closing bracket, e.g. "0]" for a spawner with no level
   * bought.
   */
  private static final String ZOMBIE_SPAWNER = "dropped MOB_SPAWNER x1 \"Zombie spawner\" lore [Level: ";

  @BeforeEach
  void startServer() throws Exception {
    start();
    run("setblock 0 64 0 ZOMBIE", "xp 1500");
  }

  @Test
  void miningWithAPickaxeDropsTheSpawnerWithoutExp() throws Exception {
    // Exp 0 shows that the 15 to 43 exp the server would drop for a spawner was cleared.
    assertHas(run("hold DIAMOND_PICKAXE", "break 0 64 0"), ZOMBIE_SPAWNER + "0]", "exp: 0");
    // A break that WorldGuard refuses drops nothing.
    start("WorldGuard");
    // The new server starts with an empty world, so the spawner is set again before it is
    // protected.
    assertLacks(run("setblock 0 64 0 ZOMBIE", "protect 0 64 0", "hold DIAMOND_PICKAXE", "break 0 64 0"), "dropped");
  }

  @Test
  void placingRestoresTheMobAndLevel() throws Exception {
    // pickup puts the last dropped item, here the level 1 spawner, in Steve's hand.
    run("click 0 64 0", "slot 10", "hold IRON_PICKAXE", "break 0 64 0", "pickup", "place 1 64 0");
    assertHas(spawnerData(), "_1_64_0:\n  level: 1");
    String out = run("spawn 1 64 0");
    // Level 1 adds one zombie to the one the server spawns.
    assertHas(out, "spawned ZOMBIE\nspawned ZOMBIE\n");
    assertLacks(out, "PIG");
    // An item without lore leaves the pig spawner the server placed.
    assertHas(run("hold MOB_SPAWNER", "place 2 64 0", "spawn 2 64 0"), "spawned PIG\n");
  }

  @Test
  void explosionsForgetTheLevelAndDropByChance() throws Exception {
    // The pig spawner at 5 64 0 is outside the 3 by 3 by 3 blast around 0 64 0, so it waits for
    // the second explosion.
    run("click 0 64 0", "slot 10", "setblock 5 64 0 PIG");
    // A chance of 100 makes the drop certain, and 0 further down rules it out.
    config("explosionSpawnerDropChance", 100);
    assertHas(run("explode 0 64 0"), ZOMBIE_SPAWNER + "1]");
    // The dropped item keeps level 1 while the saved entry is removed.
    assertLacks(spawnerData(), "level");
    config("explosionSpawnerDropChance", 0);
    assertLacks(run("explode 5 64 0"), "dropped");
  }

  @Test
  void levelsAreReadBackAfterAReload() throws Exception {
    run("click 0 64 0", "slot 10");
    // An entry for a world that is not loaded is passed over, and kept.
    String otherWorld = UUID.randomUUID() + "_5_64_5";
    set("SpawnerLevels/spawnerData.yml", otherWorld + ".level", 2);
    run("reload", "hold GOLD_PICKAXE");
    assertHas(run("break 0 64 0"), ZOMBIE_SPAWNER + "1]");
    assertHas(spawnerData(), otherWorld + ":\n  level: 2");
  }

  @Test
  void onlyGoodPickaxesAndWhenNeededSilkTouchDropTheSpawner() throws Exception {
    // If the exp line is not 0, the server's own exp was left in place.
    assertLacks(run("hold STONE_PICKAXE", "break 0 64 0"), "dropped", "exp: 0");
    config("needsSilkTouch", true);
    assertLacks(run("setblock 0 64 0 ZOMBIE", "hold DIAMOND_PICKAXE", "break 0 64 0"), "dropped");
    assertHas(run("setblock 0 64 0 ZOMBIE", "hold DIAMOND_PICKAXE silk", "break 0 64 0"), ZOMBIE_SPAWNER + "0]");
  }

  @Test
  void minersAndPlacersWithoutTheNodeAreRefused() throws Exception {
    config("needsPermToMine", true, "needsPermToPlace", true);
    String denied = "to Steve: SpawnerLevels > You do not have the proper permissions.\ncancelled";
    assertHas(run("hold DIAMOND_PICKAXE", "break 0 64 0"), denied);
    assertHas(run("perm SpawnerLevels.zombie", "break 0 64 0"), ZOMBIE_SPAWNER + "0]");
    // The placed block is a pig spawner until the item's mob is applied, so placing needs the pig's node.
    assertHas(run("pickup", "place 1 64 0", "spawn 1 64 0"), denied, "there is no spawner there");
    assertHas(run("perm SpawnerLevels.pig", "place 1 64 0", "spawn 1 64 0"), "spawned ZOMBIE");
  }
}
