package me.evretor.CustomSpawners.listeners;

import de.dustplanet.silkspawners.SilkSpawners;
import de.dustplanet.silkspawners.events.SilkSpawnersSpawnerBreakEvent;
import de.dustplanet.silkspawners.events.SilkSpawnersSpawnerPlaceEvent;
import de.dustplanet.util.SilkUtil;

import java.util.Arrays;
import java.util.List;
import java.util.Random;

import me.evretor.CustomSpawners.main.Handler;
import me.evretor.CustomSpawners.main.PluginUtils;
import me.evretor.CustomSpawners.spawner.SpawnerStats;

import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.CreatureSpawner;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.metadata.FixedMetadataValue;

/**
 * Break and place handling used alongside SilkSpawners. Its own item and entity id helpers are
 * used, and the level is carried in lore.
 */
public class SilkListeners implements Listener {

    private Random rnd;
    private Handler handler;
    private SilkSpawners plugin;
    private SilkUtil su;

    public SilkListeners(Handler handler) {
        this.handler = handler;
        this.su = SilkUtil.hookIntoSilkSpanwers();
        this.plugin = (SilkSpawners) handler.getCustomSpawners().getServer().getPluginManager().getPlugin("SilkSpawners");
        this.rnd = new Random();
    }

    @EventHandler
    public void onSSBreak(SilkSpawnersSpawnerBreakEvent event) {
        // Every SilkSpawners break event is cancelled, so the BlockBreakEvent handler below
        // decides what drops.
        event.setCancelled(true);
    }

    @SuppressWarnings("deprecation")
    @EventHandler(ignoreCancelled = true)
    public void onBlockBreak(BlockBreakEvent event) {
        if (event.isCancelled()) {
            return;
        }
        Block block = event.getBlock();
        Player player = event.getPlayer();

        if (block.getType() != Material.MOB_SPAWNER) {
            return;
        }

        // Where the player may not build, this handler does nothing and leaves the break event
        // untouched.
        if (!su.canBuildHere(player, block.getLocation())) {
            return;
        }

        // Get the type of the Spawner
        final short id = su.getSpawnerEntityID(block);

        // Inform the player
        plugin.informPlayer(player, ChatColor.translateAlternateColorCodes('&', plugin.localization.getString("spawnerBroken")).replace("%creature%", su.getCreatureName(id)));

        ItemStack tool = su.nmsProvider.getItemInHand(player);
        boolean silkTouch = su.isValidItemAndHasSilkTouch(tool);
        // get the world for later use
        World world = player.getWorld();
        // Get the mob name in lower case so .yml values can be used
        String mobName = su.getCreatureName(id).toLowerCase().replace(" ", "");

        // This returns before the experience is reset, so a creative break keeps the vanilla
        // experience value.
        if (plugin.config.getBoolean("noDropsCreative", true)) {
            if (player.getGameMode() == GameMode.CREATIVE) {
                // Creative and config prevents drops
                return;
            }
        }

        // Reset the experience orbs to 0
        event.setExpToDrop(0);
        // Default: no mined flag
        boolean minedFlag = false;

        // The user can disable DestroyXP even dropping if silk touch was used
        boolean onlyOnDestroy = plugin.config.getBoolean("dropXPOnlyOnDestroy", false);

        if (plugin.config.getBoolean("preventXPFarming", true)) {
            if (block.hasMetadata("mined")) {
                // With preventXPFarming on, a block marked "mined" gives no experience again.
                minedFlag = block.getMetadata("mined").get(0).asBoolean();
            }
        }

        // Check XP drop
        if (player.hasPermission("silkspawners.silkdrop." + mobName) || player.hasPermission("silkspawners.destroydrop." + mobName)) {
            int xp = plugin.config.getInt("destroyDropXP");
            // A destroyDropXP of 0 disables the experience reward.
            if (!minedFlag && xp != 0) {
                // This reduces to !onlyOnDestroy || !silkTouch. With dropXPOnlyOnDestroy set, only
                // a break without silk touch earns experience.
                if (!onlyOnDestroy || (!silkTouch && onlyOnDestroy)) {
                    event.setExpToDrop(xp);
                    if (plugin.config.getBoolean("preventXPFarming", true)) {
                        block.setMetadata("mined", new FixedMetadataValue(plugin, true));
                    }
                }
            }
        }

        // Check for drops
        String mobID = su.eid2MobID.get(id);
        // The roll is 0 to 99 and an item drops when roll < chance, so 100 always drops and 0
        // never does. A per-mob chance in the mobs config overrides the main config.
        int roll = rnd.nextInt(100);
        // Spawners
        int silkDropChance = 0;

        if (silkTouch && player.hasPermission("silkspawners.silkdrop." + mobName)) {
            // Get the chance
            if (plugin.mobs.contains("creatures." + mobID + ".silkDropChance")) {
                // Get spawner silkDropChance
                silkDropChance = plugin.mobs.getInt("creatures." + mobID + ".silkDropChance", 100);
            } else {
                // Fallback to the default one in main config
                silkDropChance = plugin.config.getInt("silkDropChance", 100);
            }
            if (roll < silkDropChance) {
                // Drop the spawner when silk touch is used (and permissions exist)

                if (handler.getConfig().needPermToMine()){
                    // This node is built from the SilkSpawners creature name, not the EntityType
                    // name that Listeners uses.
                    if (player.hasPermission("SpawnerLevels." + mobName.toLowerCase())) {
                        // Drop it since we can
                        handler.getSpawnerLevels().removeSpawner(dropSpawner(block));
                    } else {
                        player.sendMessage(PluginUtils.message("&cYou do not have the proper permissions."));
                        // Cancelling keeps the spawner block in place.
                        event.setCancelled(true);
                    }
                } else {
                    // They don't need it, so we can drop it
                    handler.getSpawnerLevels().removeSpawner(dropSpawner(block));
                }

            }
        } else if (player.hasPermission("silkspawners.destroydrop." + mobName)) {
            // Eggs and bars
            /* ---------
             * Egg
             * ---------
             */
            if (plugin.config.getBoolean("destroyDropEgg", false)) {
                // Each drop gets a fresh roll, so the egg and bar drops are independent of each
                // other.
                roll = rnd.nextInt(100);
                int eggDropChance = 0;
                if (plugin.mobs.contains("creatures." + mobID + ".eggDropChance")) {
                    // Get spawner eggDropChance
                    eggDropChance = plugin.mobs.getInt("creatures." + mobID + ".eggDropChance", 100);
                } else {
                    // Fallback to the default one in main config
                    eggDropChance = plugin.config.getInt("eggDropChance", 100);
                }
                if (roll < eggDropChance) {
                    // Drop an egg
                    world.dropItemNaturally(block.getLocation(), su.newEggItem(id, su.eid2MobID.get(id), 1));
                }
            }

            /* ---------
             * Iron bars
             * ---------
             */

            int bars = plugin.config.getInt("destroyDropBars", 0);
            // A destroyDropBars of 0 disables the iron bar drop.
            if (bars != 0) {
                roll = rnd.nextInt(100);
                int destroyDropChance = 0;
                if (plugin.mobs.contains("creatures." + mobID + ".destroyDropChance")) {
                    // Get spawner destroyDropChance
                    destroyDropChance = plugin.mobs.getInt("creatures." + mobID + ".destroyDropChance", 100);
                } else {
                    // Fallback to the default one in main config
                    destroyDropChance = plugin.config.getInt("destroyDropChance", 100);
                }
                if (roll < destroyDropChance) {
                    // Drop the iron bars
                    world.dropItem(block.getLocation(), new ItemStack(Material.IRON_FENCE, bars));
                }
            }
        }

        // Stats are forgotten on every break that goes through, including breaks where no item dropped.
        if (!event.isCancelled())
            handler.getSpawnerLevels().removeSpawner(handler.getSpawnerLevels().getSpawnerStats((CreatureSpawner) block.getState()));

    }

    @EventHandler(ignoreCancelled = true)
    public void onBlockPlace(SilkSpawnersSpawnerPlaceEvent event) {
        CreatureSpawner spawner = event.getSpawner();
        SpawnerStats stats = handler.getSpawnerLevels().getSpawnerStats(spawner);

        Player player = event.getPlayer();

        // Check for Permissions
        if (handler.getConfig().needsPermToPlace()){
            if (player.hasPermission("SpawnerLevels." + spawner.getSpawnedType().toString().toLowerCase())) {
                // Place it since we can
                editSpawner(player.getItemInHand(), stats);
            } else {
                player.sendMessage(PluginUtils.message("&cYou do not have the proper permissions."));
                event.setCancelled(true);
            }
        } else {
            // They don't need it, so we can place it
            editSpawner(player.getItemInHand(), stats);
        }

        // The block is already placed when this event fires, so its stats are looked up from the
        // placed spawner. They are registered only when the placement was not cancelled.
        if (!event.isCancelled())
            handler.getSpawnerLevels().addPlacedSpawner(stats);
    }

    @EventHandler
    public void onBlockExplosion(EntityExplodeEvent event) {
        for (Block block : event.blockList()) {
            if (block.getType() == Material.MOB_SPAWNER) {
                CreatureSpawner spawner = (CreatureSpawner) block.getState();
                SpawnerStats stats = handler.getSpawnerLevels().getSpawnerStats(spawner);

                // This only forgets the stats. No spawner item is dropped here.
                handler.getSpawnerLevels().removeSpawner(stats);
            }
        }
    }

    private SpawnerStats dropSpawner(Block block) {
        // Get the stats

        SpawnerStats stats = handler.getSpawnerLevels().getSpawnerStats((CreatureSpawner) block.getState());

        short id = su.getSpawnerEntityID(block);
        // The item is built through SilkUtil so SilkSpawners recognises its entity id. editMeta
        // then sets the level lore.
        ItemStack item = su.newSpawnerItem(id, su.getCustomSpawnerName(su.eid2MobID.get(id)), 1, false);
        item.setItemMeta(editMeta(item, block, stats));
        block.getWorld().dropItemNaturally(block.getLocation(), item);

        handler.getSpawnerLevels().addPlacedSpawner(stats);

        return stats;
    }

    private ItemMeta editMeta(ItemStack item, Block block, SpawnerStats stats) {
        ItemMeta meta = item.getItemMeta();
        // This replaces any existing lore with a single level line. Its text must match the
        // "Level: " prefix parsed in editSpawner.
        List<String> lore = Arrays.asList(color("&r&eLevel: &f" + stats.getSpawnerLevel()));
        meta.setLore(lore);

        return meta;
    }

    private SpawnerStats editSpawner(ItemStack item, SpawnerStats stats) {
        // Get the stored entity ID of the Spawner item
        Short sID = su.getStoredSpawnerItemEntityID(item);
        // A stored id of 0 means the item carries no entity, so the SilkSpawners default entity is
        // used instead.
        if (sID == 0) {
            // Fallback to the default entity
            sID = su.getDefaultEntityID();
        }

        int level = 0;

        // Without lore the level is 0. If several lines match, the last "Level: " line wins.
        if (item.getItemMeta().hasLore()) {
            for (String lore : item.getItemMeta().getLore()) {
                String stripped = ChatColor.stripColor(lore);
                if (stripped.startsWith("Level: ")) {
                    level = Integer.parseInt(stripped.split(" ")[1]);
                }
            }
        }

        // The entity id goes onto the placed block before the level is stored in the stats.
        su.setSpawnerEntityID(stats.getSpawner().getBlock(), sID);

        stats.setSpawnerLevel(level);
        return stats;
    }

    private String color(String msg) {
        return ChatColor.translateAlternateColorCodes('&', msg);
    }
}
