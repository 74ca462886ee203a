/*
 * Keeps the in-memory list of SpawnerStats for placed spawners. Every add or remove saves the
 * levels through PluginUtils.saveSpawnerLevels, so callers need no separate save step.
 */
package me.evretor.CustomSpawners.spawner;

import java.util.List;

import me.evretor.CustomSpawners.main.PluginUtils;

import org.bukkit.block.CreatureSpawner;

public class SpawnerLevels {
	
	private List<SpawnerStats> placedSpawners;
	
	public SpawnerLevels(List<SpawnerStats> placedSpawners)
	{
		this.placedSpawners = placedSpawners;
	}
	
	public List<SpawnerStats> getPlacedSpawners()
	{
		return this.placedSpawners;
	}
	
	public void addPlacedSpawner(SpawnerStats spawner)
	{
		this.placedSpawners.add(spawner);
		PluginUtils.saveSpawnerLevels();
	}
	
	public void addPlacedSpawner(CreatureSpawner spawner)
	{
		this.placedSpawners.add(new SpawnerStats(spawner));
		PluginUtils.saveSpawnerLevels();
	}
	
	/**
	 * Scans the whole list, and the last entry whose spawner equals the given one wins. If nothing
	 * matches, a fresh level-0 SpawnerStats is returned but not added to the list.
	 */
	public SpawnerStats getSpawnerStats(CreatureSpawner spawner)
	{
		SpawnerStats stats = null;
		
		for(SpawnerStats s: this.placedSpawners)
			if(s.getSpawner().equals(spawner))
				stats = s;
		
		if(stats == null)
			stats = new SpawnerStats(spawner);
		
		return stats;
	}
	
	public void removeSpawner(SpawnerStats stats)
	{
		// SpawnerStats defines no equals, so this removes only the same instance, such as one
		// obtained from getSpawnerStats.
		this.placedSpawners.remove(stats);
		PluginUtils.saveSpawnerLevels();
	}

}
