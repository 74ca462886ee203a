// Stand-in for the WorldGuard plug-in: the player may build on every block but those the console
// protects, and breaking those is refused before other plug-ins handle the break.
package com.sk89q.worldguard.bukkit;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class WorldGuardPlugin extends JavaPlugin implements Listener {
    private final Set<Block> protectedBlocks = new HashSet<>();

    @Override
    public void onEnable() {
        getServer().getPluginManager().registerEvents(this, this);
    }

    public void protect(Block block) {
        protectedBlocks.add(block);
    }

    public boolean canBuild(Player player, Block block) {
        return !protectedBlocks.contains(block);
    }

    @EventHandler(priority = EventPriority.LOW)
    public void onBlockBreak(BlockBreakEvent event) {
        if (!canBuild(event.getPlayer(), event.getBlock())) {
            event.setCancelled(true);
        }
    }
}
