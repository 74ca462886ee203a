/*
 * Handles Bukkit break, place and explosion events for mob spawner blocks and keeps the handler's
 * spawner-level registry in step with them. A spawner mined with a listed pickaxe drops as an item
 * whose display name carries the mob and whose lore carries a "Level: n" line. Placing such an
 * item reads that lore back into the stats and sets the block's mob type. Explosions forget the
 * stats and may drop the item by a configured chance.
 */
package me.evretor.CustomSpawners.listeners;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import me.evretor.CustomSpawners.main.Handler;
import me.evretor.CustomSpawners.main.PluginUtils;
import me.evretor.CustomSpawners.spawner.SpawnerStats;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.CreatureSpawner;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Listeners implements Listener {

    private Handler handler;
    /**
     * Only these three pickaxes can yield a spawner item; any other tool breaks the block with no
     * drop while its stats are still removed.
     */
    private List<Material> picks;
    private Random random;

    public Listeners(Handler handler) {
        this.handler = handler;
        this.picks = Arrays.asList(Material.IRON_PICKAXE, Material.GOLD_PICKAXE, Material.DIAMOND_PICKAXE);
        random = new Random();
    }

    @EventHandler(priority = EventPriority.NORMAL, ignoreCancelled = true)
    public void onSpawnerMine(BlockBreakEvent event) {
        Block block = event.getBlock();

        // Non-spawner blocks leave early, so the cast to CreatureSpawner below cannot fail.
        if (block.getType() != Material.MOB_SPAWNER){
            return;
        }
        CreatureSpawner spawner = (CreatureSpawner) block.getState();
        SpawnerStats stats = handler.getSpawnerLevels().getSpawnerStats(spawner);

        Player player = event.getPlayer();

        if (this.picks.contains(player.getItemInHand().getType())) {
            // Check for Silk Touch
            if (handler.getConfig().needSilkTouch()){
                // With Silk Touch required but missing, nothing drops and the event is not
                // cancelled, so the block is lost and its stats are removed further down.
                if (player.getItemInHand().containsEnchantment(Enchantment.SILK_TOUCH)) {
                    // Check for Permissions
                    if (handler.getConfig().needPermToMine()){
                        // The node ends in the lower-cased entity type, for example
                        // "SpawnerLevels.pig" for a pig spawner.
                        if (player.hasPermission("SpawnerLevels." + spawner.getSpawnedType().toString().toLowerCase())) {
                            // Drop it since we can
                            dropSpawner(spawner, stats);
                            // No experience orbs are given when the spawner itself drops as an
                            // item.
                            event.setExpToDrop(0);
                        } else {
                            player.sendMessage(PluginUtils.message("&cYou do not have the proper permissions."));
                            // Cancelling keeps the block in place and also skips the stats removal
                            // further down.
                            event.setCancelled(true);
                        }
                    } else {
                        // They don't need it, so we can drop it
                        dropSpawner(spawner, stats);
                        event.setExpToDrop(0);
                    }
                }
            } else {
                // Check for Permissions
                if (handler.getConfig().needPermToMine()){
                    if (player.hasPermission("SpawnerLevels." + spawner.getSpawnedType().toString().toLowerCase())) {
                        // Drop it since we can
                        dropSpawner(spawner, stats);
                        event.setExpToDrop(0);
                    } else {
                        player.sendMessage(PluginUtils.message("&cYou do not have the proper permissions."));
                        event.setCancelled(true);
                    }
                } else {
                    // They don't need it, so we can drop it
                    dropSpawner(spawner, stats);
                    event.setExpToDrop(0);
                }
            }
        }

        // Stats go from the registry on every break that is not cancelled, whether or not an item
        // dropped.
        if (!event.isCancelled())
            handler.getSpawnerLevels().removeSpawner(stats);
    }

    @EventHandler(priority = EventPriority.NORMAL)
    public void onBlockPlace(BlockPlaceEvent event) {
        Block block = event.getBlock();
        if (block.getType() != Material.MOB_SPAWNER){
            return;
        }

        CreatureSpawner spawner = (CreatureSpawner) block.getState();
        SpawnerStats stats = handler.getSpawnerLevels().getSpawnerStats(spawner);

        Player player = event.getPlayer();

        // Check for Permissions
        if (handler.getConfig().needsPermToPlace()){
            // The permission is checked against the type the placed block reports, before
            // placeSpawner sets the type read from the item.
            if (player.hasPermission("SpawnerLevels." + spawner.getSpawnedType().toString().toLowerCase())) {
                // Place it since we can
                placeSpawner(player.getItemInHand(), stats);
            } else {
                player.sendMessage(PluginUtils.message("&cYou do not have the proper permissions."));
                event.setCancelled(true);
            }
        } else {
            // They don't need it, so we can place it
            placeSpawner(player.getItemInHand(), stats);
        }

        // Stats are registered only for placements that are not cancelled.
        if (!event.isCancelled())
            handler.getSpawnerLevels().addPlacedSpawner(stats);
    }

    @EventHandler
    public void onBlockExplosion(EntityExplodeEvent event) {
        for (Block block : event.blockList()) {
            if (block.getType() == Material.MOB_SPAWNER) {
                CreatureSpawner spawner = (CreatureSpawner) block.getState();
                SpawnerStats stats = handler.getSpawnerLevels().getSpawnerStats(spawner);

                // Stats are removed before the roll, so they go even when no item drops.
                handler.getSpawnerLevels().removeSpawner(stats);
                int chance = random.nextInt(100);
                if (chance < handler.getConfig().getExplosionSpawnerDropChance())
                    dropSpawner(spawner, stats);
            }
        }
    }

    /**
     * Items without lore, such as a plain spawner, leave the placed block and its stats as they
     * are.
     */
    private void placeSpawner(ItemStack item, SpawnerStats stats) {
        if (item.getItemMeta().hasLore()) {
            EntityType type = null;
            int level = 0;

            if (item.getItemMeta().hasLore()) {
                for (String lore : item.getItemMeta().getLore()) {
                    String stripped = ChatColor.stripColor(lore);
                    // After colours are stripped, "Level: 3" splits into "Level:" and "3", which
                    // gives level 3. If several lines match, the last one wins, and a part that is
                    // not a number throws NumberFormatException.
                    if (stripped.startsWith("Level: "))
                        level = Integer.parseInt(stripped.split(" ")[1]);
                }
            }

            // Names starting with "Monster" skip the lookup and end up as pigs. For a name built
            // by spawnerItemMeta, such as "Pig spawner", only the first word is read and
            // upper-cased to "PIG".
            if (type == null && item.getItemMeta().hasDisplayName() && !item.getItemMeta().getDisplayName().startsWith("Monster")){
                // The name starts with colour codes, so they come off before the mob name is read.
                String[] split = ChatColor.stripColor(item.getItemMeta().getDisplayName()).split(" ");
                type = EntityType.fromName(split[0].toUpperCase());
            }

            // Catch all. Let it be a pig
            if (type == null)
                type = EntityType.PIG;

            // The level is kept only in the stats; only the mob type is written to the block.
            stats.setSpawnerLevel(level);
            stats.getSpawner().setSpawnedType(type);

            // Pushes the changed spawned type from the state onto the block in the world.
            stats.getSpawner().update();
        }
    }

    private void dropSpawner(CreatureSpawner spawner, SpawnerStats stats) {
        ItemStack item = new ItemStack(Material.MOB_SPAWNER);
        item.setItemMeta(spawnerItemMeta(item, stats));
        // The offset of 0.5 on each axis drops the item from the centre of the block, not its
        // corner.
        spawner.getWorld().dropItemNaturally(spawner.getLocation().add(0.5, 0.5, 0.5), item);
    }

    private ItemMeta spawnerItemMeta(ItemStack item, SpawnerStats stats) {
        ItemMeta meta = item.getItemMeta();
        // For a pig this gives "&ePig &fspawner" before colour translation, because capitalize
        // lower-cases the whole joined string, "&fSpawner" included, before raising the first
        // letter.
        meta.setDisplayName(color("&e" + capitalize(stats.getSpawner().getSpawnedType().getName() + " &fSpawner")));

        List<String> lore = meta.hasLore() ? meta.getLore() : new ArrayList<>();
        // Writes the line that placeSpawner and the level parser look for after colours are
        // stripped.
        lore.add(color("&r&eLevel: &f" + stats.getSpawnerLevel()));
        meta.setLore(lore);

        return meta;
    }

    private String color(String msg) {
        return ChatColor.translateAlternateColorCodes('&', msg);
    }

    private static String capitalize(String str) {
        str = str.toLowerCase();
        // Lower-cases the string and then upper-cases its first character, so "PIG" becomes "Pig".
        // An empty string throws at substring(0, 1).
        return str.substring(0, 1).toUpperCase() + str.substring(1, str.length());
    }
}
