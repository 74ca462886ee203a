/*
 * Tests the upgrade menu opened by right-clicking a spawner, the purchase of the tiers in slots
 * 10, 13 and 16, and the extra mobs an upgraded spawner spawns. Most tests load Vault and
 * WorldGuard, so prices are in money unless costsExp switches them to exp levels. The tiers cost
 * 1500, 3000 and 5000, and tier n multiplies spawns by n+1.
 */
package me.evretor.CustomSpawners;

import org.junit.jupiter.api.Test;

/** The upgrade menu, buying upgrades, and the mobs that upgraded spawners spawn. */
class SpawnerListenersTest extends ConsoleTest {
  private static final String LEVELED = "Spawner has been leveled up!";

  void startWithVault() throws Exception {
    // The money action needs Vault and protect needs WorldGuard; otherwise the console reports
    // that the plug-in is not loaded.
    start("Vault", "WorldGuard");
    run("setblock 0 64 0 ZOMBIE");
  }

  @Test
  void rightClickOpensTheMenuWithEachTier() throws Exception {
    startWithVault();
    assertHas(run("click 0 64 0"), "opened Upgrade Menu\n",
        "slot 10: MOB_SPAWNER x1 \"Level 1\" lore [, Upgrade Cost: $1500.00, Effect: 2x Spawn Rate, ]\n",
        "slot 13: MOB_SPAWNER x1 \"Level 2\" lore [, Upgrade Cost: $3000.00, Effect: 3x Spawn Rate, ]\n",
        "slot 16: MOB_SPAWNER x1 \"Level 3\" lore [, Upgrade Cost: $5000.00, Effect: 4x Spawn Rate, ]\n");
  }

  @Test
  void buyingATierPaysRaisesAndSavesTheLevel() throws Exception {
    startWithVault();
    // money 0 deposits nothing and prints the balance: 2000 minus 1500 leaves $500.00.
    String out = run("money 2000", "click 0 64 0", "slot 10", "money 0");
    assertHas(out, LEVELED, "Effect: 2x Spawn Rate, , Purchased!]", "Steve has $500.00");
    assertHas(spawnerData(), "_0_64_0:\n  level: 1");
  }

  @Test
  void upgradedSpawnersSpawnMultiplierMobs() throws Exception {
    startWithVault();
    assertHas(run("spawn 0 64 0"), "ZOMBIE\n");
    // At level 0 no second mob follows the one the server spawns.
    assertLacks(run("spawn 0 64 0"), "ZOMBIE\nspawned");
    run("money 4500", "click 0 64 0", "slot 10", "slot 13");
    assertHas(run("spawn 0 64 0"), "spawned ZOMBIE\nspawned ZOMBIE\nspawned ZOMBIE\n");
    // Level 2 gives three zombies and no fourth.
    assertLacks(run("spawn 0 64 0"), "ZOMBIE\nspawned ZOMBIE\nspawned ZOMBIE\nspawned");
  }

  @Test
  void expOrMoneyPaysAsConfigured() throws Exception {
    startWithVault();
    config("costsExp", true);
    String out = run("money 5000", "xp 1600", "click 0 64 0", "slot 10", "money 0");
    // With costsExp the money is untouched, and 1600 levels minus 1500 leave 100.
    assertHas(out, "Upgrade Cost: 1500L", LEVELED, "Steve has $5000.00");
    assertHas(run("xp 0"), "Steve has 100 levels");
  }

  @Test
  void refusesTooLittleOutOfOrderAndBoughtTiers() throws Exception {
    startWithVault();
    assertHas(run("click 0 64 0", "slot 10"), "You do not have enough money\nCost: $1500.0");
    assertHas(run("slot 13"), "You must buy a lvl 1 spawner first!");
    // The second click on slot 10 charges nothing: 1500 paid leaves $0.00, and nothing after the
    // first purchase shows a level-up or a refusal.
    String bought = run("money 1500", "slot 10", "slot 10", "money 0");
    assertLacks(bought.substring(bought.indexOf("Purchased!")), LEVELED, "You must");
    assertHas(bought, "Steve has $0.00");
    config("costsExp", true);
    // Steve was never given levels, and level 2 needs 3000.
    assertHas(run("click 0 64 0", "slot 13"), "You do not have enough EXP levels\nNeeded EXP: 3000.0");
  }

  @Test
  void sneakersPlayersWithoutTheNodeAndProtectedBlocksGetNoMenu() throws Exception {
    startWithVault();
    // A right-click while sneaking opens no menu.
    assertLacks(run("sneak on", "click 0 64 0"), "opened");
    config("needsPermToUpgrade", true);
    assertHas(run("sneak off", "click 0 64 0"), "You do not have the proper permissions.");
    assertHas(run("perm SpawnerLevels.zombie", "click 0 64 0"), "opened");
    // A block WorldGuard protects opens no menu, even with the node.
    assertLacks(run("protect 0 64 0", "click 0 64 0"), "opened");
  }
}
