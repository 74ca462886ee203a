// Stand-in for Bukkit's event of a player clicking a slot of an open inventory.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent extends Event {
    private final Player player;
    private final Inventory inventory;
    private final int rawSlot;

    public InventoryClickEvent(Player player, Inventory inventory, int rawSlot) {
        this.player = player;
        this.inventory = inventory;
        this.rawSlot = rawSlot;
    }

    public Player getWhoClicked() {
        return player;
    }

    public Inventory getInventory() {
        return inventory;
    }

    public int getRawSlot() {
        return rawSlot;
    }

    public ItemStack getCurrentItem() {
        // Reads the raw slot from this inventory only, where Bukkit maps it across both views.
        return inventory.getItem(rawSlot);
    }
}
