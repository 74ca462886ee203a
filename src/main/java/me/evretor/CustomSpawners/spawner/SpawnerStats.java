/*
 * Pairs one CreatureSpawner with its upgrade level, which starts at 0 and is raised one step at a
 * time.
 */
package me.evretor.CustomSpawners.spawner;

import me.evretor.CustomSpawners.main.PluginUtils;

import org.bukkit.block.CreatureSpawner;

public class SpawnerStats {

	private CreatureSpawner spawner;
	private int spawnerLevel = 0;
	
	public SpawnerStats(CreatureSpawner spawner)
	{
		this.spawner = spawner;
	}
	
	public CreatureSpawner getSpawner()
	{
		return this.spawner;
	}
	
	public void setSpawner(CreatureSpawner spawner)
	{
		this.spawner = spawner;
	}
	
	/**
	 * Each increment is saved at once through PluginUtils.
	 */
	public void levelUp()
	{
		this.spawnerLevel++;
		PluginUtils.saveSpawnerLevels();
	}
	
	public int getSpawnerLevel()
	{
		return this.spawnerLevel;
	}
	
	/**
	 * Unlike levelUp, this does not trigger a save.
	 */
	public void setSpawnerLevel(int level)
	{
		this.spawnerLevel = level;
	}
	
}
