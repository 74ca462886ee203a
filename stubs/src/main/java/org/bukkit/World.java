// Stand-in for a Bukkit world: its blocks, and the items and mobs that appear in it, told to the console.
package org.bukkit;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.inventory.ItemStack;

public class World {
    private final String name;
    private final Map<List<Integer>, Block> blocks = new HashMap<>();
    private ItemStack lastDrop;

    public World(String name) {
        this.name = name;
    }

    /** The same name gives the same UUID on every run. */
    public UUID getUID() {
        return UUID.nameUUIDFromBytes(name.getBytes(StandardCharsets.UTF_8));
    }

    public Block getBlockAt(int x, int y, int z) {
        return blocks.computeIfAbsent(Arrays.asList(x, y, z), k -> new Block(this, x, y, z));
    }

    public void dropItemNaturally(Location location, ItemStack item) {
        dropItem(location, item);
    }

    public void dropItem(Location location, ItemStack item) {
        lastDrop = item;
        Bukkit.getServer().print("dropped " + item);
    }

    public ItemStack getLastDrop() {
        return lastDrop;
    }

    public Entity spawnEntity(Location location, EntityType type) {
        Bukkit.getServer().print("spawned " + type);
        return new Entity(this, location, type);
    }
}
