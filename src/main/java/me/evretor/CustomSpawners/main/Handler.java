/*
 * Holds the state the plugin's parts share: the plugin, the loaded Config and the economy are
 * static, so every Handler sees the same ones, while the spawner levels belong to the instance. It
 * also builds the upgrade menu that the spawner listener opens and recognises by its title.
 */
package me.evretor.CustomSpawners.main;

import me.evretor.CustomSpawners.SpawnerUp;
import me.evretor.CustomSpawners.config.Config;
import me.evretor.CustomSpawners.spawner.SpawnerLevels;
import me.evretor.CustomSpawners.spawner.SpawnerStats;
import me.evretor.CustomSpawners.spawner.Upgrades;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.RegisteredServiceProvider;

public class Handler {
  private static SpawnerUp spawnerUp;

  private static Config config;

  private SpawnerLevels spawnerLevels;

  public static Economy eco;

  /**
   * Needs spawnerUp and config set first, because both are used here. Without Vault or a
   * registered Economy provider, it forces EXP payment and leaves eco unset.
   */
  public static void setupEconomy() {
    if(Bukkit.getServer().getPluginManager().getPlugin("Vault") != null) {
      RegisteredServiceProvider<Economy> rsp = Bukkit.getServer().getServicesManager().getRegistration(Economy.class);
      if(rsp == null) {
        spawnerUp.getLogger().warning("Vault Plugin is not registered. Setting Spawner Payment to EXP");
        config.setCostsExp(true);
      } else {
        eco = rsp.getProvider();
      }
    } else {
      spawnerUp.getLogger().warning("Vault Plugin is not registered. Setting Spawner Payment to EXP");
      config.setCostsExp(true);
    }
  }

  public Handler(SpawnerUp spawnerUp) {
    Handler.spawnerUp = spawnerUp;
  }

  public Config getConfig() {
    return config;
  }

  public void setConfig(Config config) {
    Handler.config = config;
  }

  public SpawnerUp getCustomSpawners() {
    return spawnerUp;
  }

  public Inventory getSpawnerInventory(SpawnerStats stats) {
    // A CHEST inventory has 27 slots. Panes fill all of them, and then the three buttons sit at
    // 10, 13 and 16 in the middle row, inside the slot range the click handler treats as the menu.
    Inventory inv = Bukkit.createInventory(null, InventoryType.CHEST, ChatColor.YELLOW + "Upgrade Menu");

    Upgrades upgrades = getConfig().getUpgrades();

    //Fill every slot with the pane
    for(int i = 0; i < 27; i++) {
      inv.setItem(i, upgrades.getPane());
    }

    inv.setItem(10, upgrades.getItem1(stats));
    inv.setItem(13, upgrades.getItem2(stats));
    inv.setItem(16, upgrades.getItem3(stats));


    return inv;
  }

  public void setSpawnerLevels(SpawnerLevels spawnerLevels) {
    this.spawnerLevels = spawnerLevels;
  }

  public SpawnerLevels getSpawnerLevels() {
    return spawnerLevels;
  }
}
