package me.evretor.CustomSpawners;

import me.evretor.CustomSpawners.listeners.Listeners;
import me.evretor.CustomSpawners.listeners.SilkListeners;
import me.evretor.CustomSpawners.listeners.SpawnerListeners;
import me.evretor.CustomSpawners.main.Handler;
import me.evretor.CustomSpawners.main.PluginUtils;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * The plugin's main class. Every change is saved as it happens, so nothing is left to do when it
 * is disabled.
 */
public class SpawnerUp extends JavaPlugin {

  @Override
  public void onEnable() {
    Handler handler = new Handler(this);
    PluginUtils.init(handler);

    PluginUtils.loadConfig();
    PluginUtils.loadUpgrades();
    PluginUtils.loadSpawnerLevels();

    // With SilkSpawners loaded, SilkListeners takes over breaking and placing.
    if(handler.getConfig().hasSilkSpawners()) {
      getServer().getPluginManager().registerEvents(new SilkListeners(handler), this);
    } else {
      getServer().getPluginManager().registerEvents(new Listeners(handler), this);
    }
    getServer().getPluginManager().registerEvents(new SpawnerListeners(handler), this);
  }
}
