// Stand-in for Bukkit's spawner state: a snapshot of a spawner block, equal to every other snapshot of it.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.EntityType;

public class CreatureSpawner {
    private final Block block;
    private EntityType spawnedType;

    public CreatureSpawner(Block block) {
        this.block = block;
        this.spawnedType = block.spawnedType;
    }

    public EntityType getSpawnedType() {
        return spawnedType;
    }

    public void setSpawnedType(EntityType type) {
        spawnedType = type;
    }

    /**
     * Writes the type back even when the block is no longer a spawner, where Bukkit's update fails
     * then unless forced.
     */
    public void update() {
        block.spawnedType = spawnedType;
    }

    public Block getBlock() {
        return block;
    }

    public World getWorld() {
        return block.getWorld();
    }

    public Location getLocation() {
        return block.getLocation();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CreatureSpawner && ((CreatureSpawner) o).block == block;
    }

    @Override
    public int hashCode() {
        return block.hashCode();
    }
}
