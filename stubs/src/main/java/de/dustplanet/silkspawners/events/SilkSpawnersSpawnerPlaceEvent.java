// Stand-in for SilkSpawners' event of a player placing a spawner.
package de.dustplanet.silkspawners.events;

import org.bukkit.block.CreatureSpawner;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;

/**
 * Lacks the handler list every Bukkit event must declare.
 */
public class SilkSpawnersSpawnerPlaceEvent extends Event {
    private final Player player;
    private final CreatureSpawner spawner;

    public SilkSpawnersSpawnerPlaceEvent(Player player, CreatureSpawner spawner) {
        this.player = player;
        this.spawner = spawner;
    }

    public Player getPlayer() {
        return player;
    }

    public CreatureSpawner getSpawner() {
        return spawner;
    }
}
