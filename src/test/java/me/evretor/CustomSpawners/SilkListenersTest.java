/*
 * Exercises the handlers SpawnerUp registers in place of Listeners when SilkSpawners is loaded.
 * Each test writes SilkSpawners' config.yml, loads it, and buys a zombie spawner up to level 2
 * with 4500 exp levels. SilkSpawners' items name the mob as "Zombie Spawner" and carry the entity
 * id as durability 54, so the expected drop text differs from the one without SilkSpawners.
 */
package me.evretor.CustomSpawners;

import org.junit.jupiter.api.Test;

/** Breaking, placing and exploding spawners through SilkListeners, with the SilkSpawners stand-in loaded. */
class SilkListenersTest extends ConsoleTest {
  private static final String SILK_ZOMBIE = "dropped MOB_SPAWNER x1 durability 54 \"Zombie Spawner\" lore [Level: ";

  /** Starts with a zombie spawner at 0 64 0 bought up to level 2, and a silk touch pickaxe in hand. */
  void startAtLevel2(Object... silkSpawnersSettings) throws Exception {
    set("SilkSpawners/config.yml", silkSpawnersSettings);
    start("SilkSpawners");
    // 4500 levels pay 1500 for level 1 and 3000 for level 2.
    run("setblock 0 64 0 ZOMBIE", "xp 4500", "click 0 64 0", "slot 10", "slot 13", "hold DIAMOND_PICKAXE silk");
  }

  @Test
  void silkBreakDropsTheSpawnerItemWithItsLevel() throws Exception {
    startAtLevel2();
    // The silkdrop node lets the silk pickaxe drop the item, with SilkSpawners' message and level
    // 2 in its lore.
    assertHas(run("perm silkspawners.silkdrop.zombie", "break 0 64 0"), "The Zombie spawner was broken.", SILK_ZOMBIE + "2]");
  }

  @Test
  void placingRestoresTheMobAndLevel() throws Exception {
    startAtLevel2();
    run("perm silkspawners.silkdrop.zombie", "break 0 64 0", "pickup", "place 3 64 0");
    assertHas(spawnerData(), "_3_64_0:\n  level: 2");
    // Level 2 adds two zombies to the one the server spawns.
    assertHas(run("spawn 3 64 0"), "spawned ZOMBIE\nspawned ZOMBIE\nspawned ZOMBIE\n");
    // An item that stores no mob places SilkSpawners' default, the pig.
    assertHas(run("hold MOB_SPAWNER", "place 4 64 0", "spawn 4 64 0"), "spawned PIG");
  }

  @Test
  void explosionsForgetTheLevelAndDropNothing() throws Exception {
    startAtLevel2();
    // Unlike the case without SilkSpawners, the explosion drops no item, and the saved level is
    // still removed.
    assertLacks(run("explode 0 64 0"), "dropped");
    assertLacks(spawnerData(), "level");
  }

  @Test
  void silkTouchDropsTheSpawnerElseEggsAndBars() throws Exception {
    startAtLevel2("destroyDropEgg", true, "destroyDropBars", 2);
    // A break without silk touch, under the destroydrop node, drops one zombie egg and the two
    // bars set, not the spawner.
    String out = run("perm silkspawners.destroydrop.zombie", "hold DIAMOND_PICKAXE", "break 0 64 0");
    assertHas(out, "dropped MONSTER_EGG x1 durability 54\n", "dropped IRON_FENCE x2\n");
    assertLacks(out, "MOB_SPAWNER");
    set("SilkSpawners/mobs.yml", "creatures.Zombie.silkDropChance", 0);
    start("SilkSpawners");
    assertLacks(run("setblock 0 64 0 ZOMBIE", "perm silkspawners.silkdrop.zombie", "hold DIAMOND_PICKAXE silk", "break 0 64 0"), "dropped");
  }

  @Test
  void expDropsOncePerBlockAndOnlyOnDestroyWhenSet() throws Exception {
    startAtLevel2("destroyDropXP", 10, "dropXPOnlyOnDestroy", true);
    // With no node there is neither a drop nor exp.
    assertHas(run("break 0 64 0"), "exp: 0");
    assertHas(run("setblock 0 64 0 ZOMBIE", "perm silkspawners.destroydrop.zombie", "hold DIAMOND_PICKAXE", "break 0 64 0"), "exp: 10");
    // A second destroy at the same block gives 0, so the 10 is paid once per block.
    assertHas(run("setblock 0 64 0 ZOMBIE", "break 0 64 0"), "exp: 0");
    // A silk break gives no exp because dropXPOnlyOnDestroy is set.
    assertHas(run("setblock 1 64 0 ZOMBIE", "hold DIAMOND_PICKAXE silk", "break 1 64 0"), "exp: 0");
    // In creative mode nothing drops, even with the silkdrop node.
    assertLacks(run("setblock 2 64 0 ZOMBIE", "perm silkspawners.silkdrop.zombie", "gamemode creative", "break 2 64 0"), "dropped");
  }

  @Test
  void minersAndPlacersWithoutTheNodeAreRefused() throws Exception {
    startAtLevel2();
    config("needsPermToMine", true, "needsPermToPlace", true);
    String denied = "to Steve: SpawnerLevels > You do not have the proper permissions.";
    // Once needsPermToMine is on, the silkdrop node alone is not enough.
    assertHas(run("perm silkspawners.silkdrop.zombie", "break 0 64 0"), denied + "\ncancelled");
    assertHas(run("perm SpawnerLevels.zombie", "break 0 64 0"), SILK_ZOMBIE + "2]");
    // The refused placement is taken back, so no spawner is left at 3 64 0.
    assertHas(run("pickup", "place 3 64 0", "spawn 3 64 0"), denied, "cancelled\nthere is no spawner there");
  }
}
