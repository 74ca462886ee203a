// Stand-in for a Bukkit block: its material, a spawner's mob, and metadata that stays with the place.
package org.bukkit.block;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.entity.EntityType;
import org.bukkit.metadata.MetadataValue;

public class Block {
    private final World world;
    private final int x, y, z;
    private Material type = Material.AIR;
    EntityType spawnedType;
    private final Map<String, MetadataValue> metadata = new HashMap<>();

    public Block(World world, int x, int y, int z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public Material getType() {
        return type;
    }

    /** A new spawner block spawns pigs. */
    public void setType(Material type) {
        this.type = type;
        spawnedType = type == Material.MOB_SPAWNER ? EntityType.PIG : null;
    }

    public World getWorld() {
        return world;
    }

    public Location getLocation() {
        return new Location(world, x, y, z);
    }

    /** A snapshot of the spawner here; update() writes it back. */
    public CreatureSpawner getState() {
        return new CreatureSpawner(this);
    }

    public boolean hasMetadata(String key) {
        return metadata.containsKey(key);
    }

    public List<MetadataValue> getMetadata(String key) {
        return metadata.containsKey(key) ? Collections.singletonList(metadata.get(key)) : Collections.emptyList();
    }

    public void setMetadata(String key, MetadataValue value) {
        metadata.put(key, value);
    }
}
