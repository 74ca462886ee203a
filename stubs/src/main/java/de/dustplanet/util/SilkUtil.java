// Stand-in for SilkSpawners' helper: entity ids of spawners and items, its items, and where a player may build.
package de.dustplanet.util;

import com.sk89q.worldguard.bukkit.WGBukkit;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.CreatureSpawner;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class SilkUtil {
    /** Each mob's entity id to its mob id, the mob's saved name. */
    public final Map<Short, String> eid2MobID = new HashMap<>();
    public final NMSProvider nmsProvider = new NMSProvider();

    private SilkUtil() {
        for (EntityType type : EntityType.values()) {
            eid2MobID.put(type.getTypeId(), type.getName());
        }
    }

    public static SilkUtil hookIntoSilkSpanwers() {
        return new SilkUtil();
    }

    public short getSpawnerEntityID(Block block) {
        return block.getState().getSpawnedType().getTypeId();
    }

    public void setSpawnerEntityID(Block block, short id) {
        CreatureSpawner spawner = block.getState();
        spawner.setSpawnedType(EntityType.fromId(id));
        spawner.update();
    }

    public String getCreatureName(short id) {
        return eid2MobID.get(id);
    }

    public short getDefaultEntityID() {
        return EntityType.PIG.getTypeId();
    }

    public boolean isValidItemAndHasSilkTouch(ItemStack tool) {
        // Any pickaxe with silk touch passes, whereas SilkSpawners reads the allowed tools and the
        // minimum silk touch level from its config.
        return tool.getType().name().endsWith("_PICKAXE") && tool.containsEnchantment(Enchantment.SILK_TOUCH);
    }

    public String getCustomSpawnerName(String mobID) {
        return ChatColor.YELLOW + mobID + " Spawner";
    }

    /** Spawner and egg items carry the entity id as durability. */
    public ItemStack newSpawnerItem(short id, String name, int amount, boolean forceLore) {
        // forceLore is ignored and no lore is added, whereas SilkSpawners adds lore when asked.
        ItemStack item = new ItemStack(Material.MOB_SPAWNER, amount, id);
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName(name);
        item.setItemMeta(meta);
        return item;
    }

    public ItemStack newEggItem(short id, String mobID, int amount) {
        return new ItemStack(Material.MONSTER_EGG, amount, id);
    }

    public short getStoredSpawnerItemEntityID(ItemStack item) {
        return item.getDurability();
    }

    /** Asks WorldGuard when it is loaded. */
    public boolean canBuildHere(Player player, Location location) {
        return Bukkit.getServer().getPluginManager().getPlugin("WorldGuard") == null
                || WGBukkit.getPlugin().canBuild(player, location.getBlock());
    }

    public static class NMSProvider {

        public ItemStack getItemInHand(Player player) {
            return player.getItemInHand();
        }
    }
}
