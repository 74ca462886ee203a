/*
 * Opens an upgrade menu when a spawner is right-clicked, charges for upgrades bought there, and
 * multiplies the mobs that upgraded spawners produce. Opening the menu records in openInvs which
 * SpawnerStats that player's menu belongs to. The click handler reads that entry to price and
 * apply the next level, then reopens the menu rebuilt from the new level. Spawn events look up the
 * same stats to choose how many extra mobs to add.
 */
package me.evretor.CustomSpawners.listeners;

import com.sk89q.worldguard.bukkit.WGBukkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import me.evretor.CustomSpawners.main.Handler;
import me.evretor.CustomSpawners.main.PluginUtils;
import me.evretor.CustomSpawners.spawner.SpawnerStats;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.CreatureSpawner;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.SpawnerSpawnEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.util.Vector;

public class SpawnerListeners implements Listener {
  private Handler handler;
  /**
   * Maps each player to the stats of the spawner whose menu they last opened; an entry is put when
   * the menu opens and read on each menu click.
   */
  private HashMap<Player, SpawnerStats> openInvs;
  private Random rnd;

  public SpawnerListeners(Handler handler) {
    this.handler = handler;
    this.openInvs = new HashMap<>();
    this.rnd = new Random();

  }

  @EventHandler
  public void onInteractWithSpawner(PlayerInteractEvent event) {
    if(!event.getAction().equals(Action.RIGHT_CLICK_BLOCK)) return;

    Block b = event.getClickedBlock();

    if(!b.getType().equals(Material.MOB_SPAWNER)) return;

    Player p = event.getPlayer();

    // Sneaking players get no menu and the event is left uncancelled, so the normal right-click
    // goes ahead.
    if(p.isSneaking()) return;

    // With WorldGuard present the menu opens only where the player may build; elsewhere nothing
    // happens and the event is not cancelled.
    if(handler.getConfig().hasWorldGuard()) {
      if(WGBukkit.getPlugin().canBuild(p, b)) {
        openMenu(b, p, event);
      }
    } else {

      openMenu(b, p, event);

    }
  }

  /**
   * Opens the menu only if upgrading needs no permission or the player holds the node for the
   * spawned type, e.g. SpawnerLevels.zombie for a ZOMBIE spawner; the interaction is cancelled
   * either way.
   */
  private void openMenu(Block b, Player p, PlayerInteractEvent event) {
    CreatureSpawner spawner = (CreatureSpawner) b.getState();
    SpawnerStats stats = handler.getSpawnerLevels().getSpawnerStats(spawner);

    if(handler.getConfig().needPermToUpgrade()) {
      if(p.hasPermission("SpawnerLevels." + spawner.getSpawnedType().toString().toLowerCase())){
        p.openInventory(handler.getSpawnerInventory(stats));
        openInvs.put(p, stats);
        event.setCancelled(true);

      } else {
        p.sendMessage(PluginUtils.message("&cYou do not have the proper permissions."));
        event.setCancelled(true);
      }
    } else {
      p.openInventory(handler.getSpawnerInventory(stats));
      openInvs.put(p, stats);
      event.setCancelled(true);
    }

  }

  @EventHandler
  public void onSpawnerMenuInteract(InventoryClickEvent event) {
    // Matched by substring because the title from Handler.getSpawnerInventory carries a yellow
    // colour prefix.
    if(!event.getInventory().getTitle().contains("Upgrade Menu")) return;

    SpawnerStats stats = openInvs.get(event.getWhoClicked());
    Player p = (Player) event.getWhoClicked();

    ItemStack item = event.getCurrentItem();

    if(item == null) return;
    // The menu has 27 slots (0-26); anything above is the player's own inventory
    if(event.getRawSlot() >= 27) {
      event.setCancelled(true);
      return;
    }

    // Only spawner items act as upgrade buttons; panes and any other item stay locked in place.
    if(!item.getType().equals(Material.MOB_SPAWNER)) {
      event.setCancelled(true);
      return;
    }

    ItemMeta meta = item.getItemMeta();

    List<String> lore;
    if(meta.hasLore()) {
      lore = meta.getLore();
    } else {
      lore = new ArrayList<>();
    }

    int currentLevel = stats.getSpawnerLevel();

    int clickedLevel = 0;

    if(item.equals(handler.getConfig().getUpgrades().getItem1(stats))) {
      clickedLevel = 1;
    } else if(item.equals(handler.getConfig().getUpgrades().getItem2(stats))) {
      clickedLevel = 2;
    } else if(item.equals(handler.getConfig().getUpgrades().getItem3(stats))) {
      clickedLevel = 3;
    }

    // The price is that of the next level: a level 0 spawner costs cost1 to reach level 1. At
    // level 3 or above it stays 0.
    double currentCost = 0;
    switch(currentLevel) {
      case 0:
        currentCost = handler.getConfig().getUpgrades().getCost1();
        break;
      case 1:
        currentCost = handler.getConfig().getUpgrades().getCost2();
        break;
      case 2:
        currentCost = handler.getConfig().getUpgrades().getCost3();
        break;
      default:
        break;
    }


    // Lore containing Purchased! marks a level already bought, and such a click is cancelled
    // before any charge.
    for(String s : lore) {
      if(s.contains("Purchased!")) {
        event.setCancelled(true);
        return;
      }
    }

    // Only the next level can be bought: at level 1, clicking the third item gives 3 - 1 = 2,
    // which does not match, so the player is told to buy level 2 first.
    if((clickedLevel - 1) == currentLevel) {
      // A spawner that is not yet tracked is registered here, so the level it is bought up to is saved.
      if(!handler.getSpawnerLevels().getPlacedSpawners().contains(stats)) handler.getSpawnerLevels().addPlacedSpawner(stats);

      if(handler.getConfig().costsExp()) {

        if(p.getLevel() >= currentCost) {

          // Levels are whole, so a cost of 5.9 needs 6 levels and takes 6.
          p.setLevel(p.getLevel() - (int) Math.ceil(currentCost));
          stats.levelUp();

          p.sendMessage(PluginUtils.message("&eSpawner has been leveled up!"));

          p.openInventory(handler.getSpawnerInventory(stats));

          //Update HashMap
          openInvs.remove(p);
          openInvs.put(p, stats);


        } else {
          p.sendMessage(PluginUtils.message("&cYou do not have enough EXP levels\n" +
              "&3Needed EXP: &e" + currentCost));
        }
      } else {

        // Money mode uses Handler.eco, which setupEconomy fills only when Vault offers an Economy
        // provider; otherwise it switches payment to EXP.
        if(Handler.eco.has(p, currentCost)) {

          Handler.eco.withdrawPlayer(p, currentCost);
          stats.levelUp();
          p.sendMessage(PluginUtils.message("&eSpawner has been leveled up!"));
          p.openInventory(handler.getSpawnerInventory(stats));

          //Update HashMap
          openInvs.remove(p);
          openInvs.put(p, stats);

        } else {
          p.sendMessage(PluginUtils.message("&cYou do not have enough money\n" +
              "&3Cost: &e$" + currentCost));
        }
      }
    } else {
      p.sendMessage(PluginUtils.message("&cYou must buy a lvl " + (currentLevel + 1) + " spawner first!"));
    }

    event.setCancelled(true);
  }



  @EventHandler
  public void onSpawnerSpawn(SpawnerSpawnEvent event) {
    CreatureSpawner spawner = event.getSpawner();

    SpawnerStats stats = handler.getSpawnerLevels().getSpawnerStats(spawner);

    if(stats == null) {
      stats = new SpawnerStats(spawner);
      handler.getSpawnerLevels().addPlacedSpawner(spawner);
    }

    Entity e = event.getEntity();


    // Spawns multiplier - 1 extra mobs at the original's location: a multiplier of 3 runs for i =
    // 1 and 2, giving 3 mobs in all, and 1 or less adds none.
    for(int i = 1; i < handler.getConfig().getUpgrades().getMultipler(stats.getSpawnerLevel()); i++) {
      Entity entity = e.getWorld().spawnEntity(e.getLocation(), e.getType());

      // Each horizontal component is nextDouble()/2 - nextDouble(), between -1 and 0.5, with no
      // vertical push, so the copies scatter instead of stacking.
      entity.setVelocity(new Vector(rnd.nextDouble() / 2 - rnd.nextDouble(), 0, rnd.nextDouble() / 2 - rnd.nextDouble()));
    }

  }
}
