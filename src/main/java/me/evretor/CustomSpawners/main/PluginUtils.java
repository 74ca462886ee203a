/*
 * Static helpers that load settings and saved spawner levels from YAML into the shared Handler,
 * and write the levels back. init must run first, since every loader and saver reads the stored
 * handler. loadUpgrades attaches to the Config that loadConfig installs, so it must follow it.
 * Spawner levels are stored under keys of the form worldUUID_x_y_z with a nested level value, and
 * loading and saving agree on that format.
 */
package me.evretor.CustomSpawners.main;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import me.evretor.CustomSpawners.config.Config;
import me.evretor.CustomSpawners.config.Configuration;
import me.evretor.CustomSpawners.spawner.SpawnerLevels;
import me.evretor.CustomSpawners.spawner.SpawnerStats;
import me.evretor.CustomSpawners.spawner.Upgrades;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.CreatureSpawner;
import org.bukkit.configuration.file.FileConfiguration;

public class PluginUtils {
  private static Handler handler;

  public static void init(Handler handler) {
    PluginUtils.handler = handler;
  }

  public static void loadConfig() {
    FileConfiguration config = new Configuration(handler, "config.yml").getData();

    Config c = new Config();

    // A key absent from the file and its defaults reads as false or 0.
    boolean silktouch = config.getBoolean("needsSilkTouch");
    boolean placing = config.getBoolean("needsPermToPlace");
    boolean breaking = config.getBoolean("needsPermToMine");
    boolean upgrade = config.getBoolean("needsPermToUpgrade");
    int explosionChance = config.getInt("explosionSpawnerDropChance");
    boolean costsExp = config.getBoolean("costsExp");

    c.setNeedPermToMine(breaking);
    c.setNeedPermToUpgrade(upgrade);
    c.setNeedSilkTouch(silktouch);
    c.setNeedsPermToPlace(placing);
    c.setExplosionSpawnerDropChance(explosionChance);
    c.setCostsExp(costsExp);

    // The optional plugins are detected by name on each load rather than read from the file.
    c.setHasSilkSpawners(handler.getCustomSpawners().getServer().getPluginManager().getPlugin("SilkSpawners") != null);
    c.setHasWorldGuard(handler.getCustomSpawners().getServer().getPluginManager().getPlugin("WorldGuard") != null);

    handler.setConfig(c);

    // Runs after setConfig because setupEconomy may switch this new Config to EXP payment.
    Handler.setupEconomy();

  }

  public static void loadUpgrades() {
    FileConfiguration config = new Configuration(handler, "config.yml").getData();

    double cost1 = config.getDouble("Upgrade1.cost");
    double cost2 = config.getDouble("Upgrade2.cost");
    double cost3 = config.getDouble("Upgrade3.cost");

    String title1 = config.getString("Upgrade1.title");
    String title2 = config.getString("Upgrade2.title");
    String title3 = config.getString("Upgrade3.title");

    int multipler1 = config.getInt("Upgrade1.multiplier");
    int multipler2 = config.getInt("Upgrade2.multiplier");
    int multipler3 = config.getInt("Upgrade3.multiplier");

    Upgrades u = new Upgrades(handler, cost1, cost2, cost3, title1, title2, title3, multipler1, multipler2, multipler3);

    handler.getConfig().setUpgrades(u);

  }

  public static void loadSpawnerLevels() {
    FileConfiguration data = new Configuration(handler, "spawnerData.yml").getData();

    List<SpawnerStats> allStats = new ArrayList<>();

    for(String key : data.getKeys(false)) {

      // A key such as worldUUID_10_64_-5 splits into four parts; a UUID uses hyphens, not
      // underscores, so it stays whole.
      String[] keySegments = key.split("_");

      String worldId = keySegments[0];

      World world = Bukkit.getWorld(UUID.fromString(worldId));
      // An entry for a world that is not loaded is skipped, and saving keeps it.
      if(world == null) continue;

      // Saved coordinates are block integers, and parsing them as doubles still places the
      // Location on that block.
      double x = Double.parseDouble(keySegments[1]);
      double y = Double.parseDouble(keySegments[2]);
      double z = Double.parseDouble(keySegments[3]);

      // The level is read as text and parsed, so a missing or non-numeric value throws and stops
      // the load.
      int level = Integer.parseInt(data.getString(key + ".level"));

      Location loc = new Location(world, x, y, z);
      Block b = loc.getBlock();

      // An entry whose block is no longer a spawner is skipped. It is also gone after the next
      // save, because saving clears every key of a loaded world.
      if(!b.getType().equals(Material.MOB_SPAWNER)) {
        continue;
      }

      CreatureSpawner spawner = (CreatureSpawner) b.getState();

      SpawnerStats stats = new SpawnerStats(spawner);
      stats.setSpawnerLevel(level);

      allStats.add(stats);

    }

    SpawnerLevels spawnerLevels = new SpawnerLevels(allStats);

    handler.setSpawnerLevels(spawnerLevels);

  }
    public static void saveSpawnerLevels() {
      Configuration c = new Configuration(handler, "spawnerData.yml");
      FileConfiguration data = c.getData();

      // Every top-level key is cleared first, so spawners that are no longer tracked are not
      // written back. Keys for a world that is not loaded are kept, as nothing of them is tracked.
      for(String key : data.getKeys(false)) {
        if(Bukkit.getWorld(UUID.fromString(key.split("_")[0])) != null) data.set(key, null);
      }

      for(SpawnerStats stats : handler.getSpawnerLevels().getPlacedSpawners()) {
        String worldId = stats.getSpawner().getWorld().getUID().toString();
        int x = stats.getSpawner().getLocation().getBlockX();
        int y = stats.getSpawner().getLocation().getBlockY();
        int z = stats.getSpawner().getLocation().getBlockZ();

        int level = stats.getSpawnerLevel();

        // Coordinates are written as block integers, so a spawner at 10, 64, -5 gets the key
        // worldUUID_10_64_-5.
        String keyName = worldId + "_" + x + "_" + y + "_" + z;

        // Setting keyName.level creates a section named keyName that holds the level, the shape
        // loadSpawnerLevels reads back.
        data.set(keyName + ".level", level);
      }

      c.saveData();
    }

  /**
   * Prepends the coloured SpawnerLevels prefix and a reset to the text, then turns every & code
   * into a colour code, so message("&cNo") shows the prefix followed by red text.
   */
  public static String message(String s) {
    return ChatColor.translateAlternateColorCodes('&', "&3" + "SpawnerLevels &8> &r" + s);
  }

}
