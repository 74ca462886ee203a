// Stand-in for a Bukkit player: what it holds, its permissions, levels and mode; what it is shown goes to the console.
package org.bukkit.entity;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class Player {
    private final String name;
    private final World world;
    private final Set<String> permissions = new HashSet<>();
    private ItemStack itemInHand = new ItemStack(Material.AIR);
    private Inventory openInventory;
    private int level;
    private boolean sneaking;
    private GameMode gameMode = GameMode.SURVIVAL;

    public Player(String name, World world) {
        this.name = name;
        this.world = world;
    }

    public String getName() {
        return name;
    }

    public World getWorld() {
        return world;
    }

    public ItemStack getItemInHand() {
        return itemInHand;
    }

    /** An empty hand holds air. */
    public void setItemInHand(ItemStack item) {
        itemInHand = item == null ? new ItemStack(Material.AIR) : item;
    }

    /** Permission nodes ignore case. */
    public boolean hasPermission(String node) {
        // Only nodes added through addPermission count, with no op status or plug-in defaults as
        // Bukkit has.
        return permissions.contains(node.toLowerCase());
    }

    public void addPermission(String node) {
        permissions.add(node.toLowerCase());
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public boolean isSneaking() {
        return sneaking;
    }

    public void setSneaking(boolean sneaking) {
        this.sneaking = sneaking;
    }

    public GameMode getGameMode() {
        return gameMode;
    }

    public void setGameMode(GameMode gameMode) {
        this.gameMode = gameMode;
    }

    public void sendMessage(String message) {
        Bukkit.getServer().print("to " + name + ": " + message);
    }

    /** Shows the title, then each slot but the glass-pane filler. */
    public void openInventory(Inventory inventory) {
        openInventory = inventory;
        Bukkit.getServer().print("opened " + inventory.getTitle());
        for (int slot = 0; slot < inventory.getSize(); slot++) {
            ItemStack item = inventory.getItem(slot);
            if (item != null && item.getType() != Material.STAINED_GLASS_PANE) {
                Bukkit.getServer().print("  slot " + slot + ": " + item);
            }
        }
    }

    /**
     * Gives the last inventory opened, never cleared here, where Bukkit gives an InventoryView
     * that shows the player's own inventory when nothing else is open.
     */
    public Inventory getOpenInventory() {
        return openInventory;
    }
}
