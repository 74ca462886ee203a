/*
 * Holds three fixed upgrade tiers, each with a cost, title and spawn-rate multiplier, and builds
 * the menu items that show them. Each getItemN reads a spawner's level from SpawnerStats to mark
 * whether that tier is bought. It also reads the handler's config to show the cost as money or as
 * experience levels. getMultipler maps a level back to the multiplier of its tier.
 */
package me.evretor.CustomSpawners.spawner;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import me.evretor.CustomSpawners.main.Handler;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Upgrades {

	private Handler handler;
	private DecimalFormat df;
	private double cost1;
	private double cost2;
	private double cost3;
	private String title1;
	private String title2;
	private String title3;
	private int multiplier1;
	private int multiplier2;
	private int multiplier3;

	public Upgrades(Handler handler, double cost1, double cost2, double cost3, String title1, String title2,
			String title3, int multiplier1, int multiplier2, int multiplier3) {

		this.handler = handler;

		this.cost1 = cost1;
		this.cost2 = cost2;
		this.cost3 = cost3;
		this.title1 = title1;
		this.title2 = title2;
		this.title3 = title3;
		this.multiplier1 = multiplier1;
		this.multiplier2 = multiplier2;
		this.multiplier3 = multiplier3;
		
		// Always prints two decimals, so a cost of 5 shows as "5.00" and 2.5 as "2.50".
		df = new DecimalFormat("0.00");
		
	}

	public double getCost1() {
		return cost1;
	}

	public double getCost2() {
		return cost2;
	}

	public double getCost3() {
		return cost3;
	}

	public String getTitle1() {
		return title1;
	}

	public String getTitle2() {
		return title2;
	}

	public String getTitle3() {
		return title3;
	}

	public int getMultiplier1() {
		return multiplier1;
	}

	public void setMultiplier1(int multiplier1) {
		this.multiplier1 = multiplier1;
	}

	public int getMultiplier2() {
		return multiplier2;
	}

	public void setMultiplier2(int multiplier2) {
		this.multiplier2 = multiplier2;
	}

	public int getMultiplier3() {
		return multiplier3;
	}

	public void setMultiplier3(int multiplier3) {
		this.multiplier3 = multiplier3;
	}
	
	public ItemStack getItem1(SpawnerStats stats)
	{
		List<String> lore = new ArrayList<>();
		ItemStack item = new ItemStack(Material.MOB_SPAWNER);
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName(color(this.getTitle1()));
		lore.add("");
		// A money cost keeps its decimals, but an experience cost is cast to int, which truncates,
		// so 12.7 shows as "12L".
		if(!handler.getConfig().costsExp())
		lore.add(color("&eUpgrade Cost: &a$" + df.format(this.getCost1())));
		else
		lore.add(color("&eUpgrade Cost: &a" + (int)this.getCost1() + "L"));
		lore.add(color("&eEffect: &r" + multiplier1 +  "x Spawn Rate"));
		lore.add("");
		// Tier one counts as purchased once the level is at least 1. Tiers two and three use the
		// thresholds 1 and 2, so a spawner at level 2 marks tiers one and two only.
		if(stats.getSpawnerLevel() > 0)
		lore.add(color("&aPurchased!"));
		meta.setLore(lore);
		// Clearing after setLore leaves the item's lore unchanged only if the meta keeps its own
		// copy of the list.
		lore.clear();
		item.setItemMeta(meta);
		return item;
	}
	
	public ItemStack getItem2(SpawnerStats stats)
	{
		List<String> lore = new ArrayList<>();
		ItemStack item = new ItemStack(Material.MOB_SPAWNER);
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName(color(this.getTitle2()));
		lore.add("");
		if(!handler.getConfig().costsExp())
		lore.add(color("&eUpgrade Cost: &a$" + df.format(this.getCost2())));
		else
		lore.add(color("&eUpgrade Cost: &a" + (int)this.getCost2() + "L"));
		lore.add(color("&eEffect: &r" + multiplier2 +  "x Spawn Rate"));
		lore.add("");
		if(stats.getSpawnerLevel() > 1)
		lore.add(color("&aPurchased!"));
		meta.setLore(lore);
		lore.clear();
		item.setItemMeta(meta);
		return item;
	}
	
	public ItemStack getItem3(SpawnerStats stats)
	{
		List<String> lore = new ArrayList<>();
		ItemStack item = new ItemStack(Material.MOB_SPAWNER);
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName(color(this.getTitle3()));
		lore.add("");
		if(!handler.getConfig().costsExp())
		lore.add(color("&eUpgrade Cost: &a$" + df.format(this.getCost3())));
		else
		lore.add(color("&eUpgrade Cost: &a" + (int)this.getCost3() + "L"));
		lore.add(color("&eEffect: &r" + multiplier3 +  "x Spawn Rate"));
		lore.add("");
		if(stats.getSpawnerLevel() > 2)
		lore.add(color("&aPurchased!"));
		meta.setLore(lore);
		lore.clear();
		item.setItemMeta(meta);
		return item;
	}
	
	/**
	 * Turns '&' colour codes into Minecraft formatting, for example "&aPurchased!" becomes green
	 * text.
	 */
	public String color(String s)
	{
		return ChatColor.translateAlternateColorCodes('&', s);
	}
	
	public ItemStack getPane()
	{
		// The display name is a single space, so the filler pane shows no visible name when
		// hovered.
		ItemStack item = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 15);
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName(" ");
		item.setItemMeta(meta);
		return item;
	}
	
	/**
	 * Level n returns the multiplier of tier n, so level 2 gives multiplier2. Level 0, negative
	 * levels and levels above 3 all fall through to 0.
	 */
	public int getMultipler(int level)
	{
		if(level == 0)
		{
			return 0;
		}
		else if(level == 1)
		{
			return multiplier1;
		}
		else if(level == 2)
		{
			return multiplier2;
		}
		else if(level == 3)
		{
			return multiplier3;
		}
		
		return 0;
	}

}
