// Stand-in for a Bukkit mob in the world.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.util.Vector;

public class Entity {
    private final World world;
    private final Location location;
    private final EntityType type;
    private Vector velocity;

    public Entity(World world, Location location, EntityType type) {
        this.world = world;
        this.location = location;
        this.type = type;
    }

    public World getWorld() {
        return world;
    }

    public Location getLocation() {
        // Hands back the spawn location object itself, where Bukkit gives a fresh copy.
        return location;
    }

    public EntityType getType() {
        return type;
    }

    public void setVelocity(Vector velocity) {
        this.velocity = velocity;
    }
}
