// Stand-in for the SilkSpawners plug-in: its settings, and its own events for breaking and placing spawners.
package de.dustplanet.silkspawners;

import de.dustplanet.silkspawners.events.SilkSpawnersSpawnerBreakEvent;
import de.dustplanet.silkspawners.events.SilkSpawnersSpawnerPlaceEvent;

import java.io.File;

import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class SilkSpawners extends JavaPlugin implements Listener {
    public FileConfiguration config;
    public FileConfiguration mobs;
    public FileConfiguration localization;

    @Override
    public void onEnable() {
        config = YamlConfiguration.loadConfiguration(new File(getDataFolder(), "config.yml"));
        mobs = YamlConfiguration.loadConfiguration(new File(getDataFolder(), "mobs.yml"));
        localization = YamlConfiguration.loadConfiguration(new File(getDataFolder(), "localization.yml"));
        if (!localization.contains("spawnerBroken")) {
            localization.set("spawnerBroken", "&eThe %creature% spawner was broken.");
        }
        getServer().getPluginManager().registerEvents(this, this);
    }

    public void informPlayer(Player player, String message) {
        player.sendMessage(message);
    }

    @EventHandler
    public void onBreak(BlockBreakEvent event) {
        // Only announces the break, with an event carrying no player or block; SilkSpawners itself
        // also drops the spawner item, eggs, bars or exp.
        if (event.getBlock().getType() == Material.MOB_SPAWNER) {
            getServer().getPluginManager().callEvent(new SilkSpawnersSpawnerBreakEvent());
        }
    }

    /** The placement is taken back when the place event is cancelled. */
    @EventHandler
    public void onPlace(BlockPlaceEvent event) {
        if (event.getBlock().getType() == Material.MOB_SPAWNER) {
            SilkSpawnersSpawnerPlaceEvent place =
                    new SilkSpawnersSpawnerPlaceEvent(event.getPlayer(), event.getBlock().getState());
            getServer().getPluginManager().callEvent(place);
            event.setCancelled(event.isCancelled() || place.isCancelled());
        }
    }
}
