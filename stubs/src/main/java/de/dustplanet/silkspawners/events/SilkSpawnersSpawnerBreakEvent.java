// Stand-in for SilkSpawners' event of a player breaking a spawner; cancelling it leaves the break to others.
package de.dustplanet.silkspawners.events;

import org.bukkit.event.Event;

public class SilkSpawnersSpawnerBreakEvent extends Event {
}
