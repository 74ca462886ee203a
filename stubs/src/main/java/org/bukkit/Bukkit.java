// Stand-in for Bukkit's static access to the one running server.
package org.bukkit;

import java.util.UUID;

import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;

public final class Bukkit {
    private static Server server;

    public static void setServer(Server server) {
        // Replaces any earlier server; Bukkit throws once one is set.
        Bukkit.server = server;
    }

    public static Server getServer() {
        return server;
    }

    public static World getWorld(UUID uid) {
        return server.getWorld(uid);
    }

    public static Inventory createInventory(Object owner, InventoryType type, String title) {
        return new Inventory(type.getDefaultSize(), title);
    }
}
