// Stand-in for the WorldGuard plug-in: the player may build on every block but those the console protects.
package com.sk89q.worldguard.bukkit;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class WorldGuardPlugin extends JavaPlugin {
    private final Set<Block> protectedBlocks = new HashSet<>();

    public void protect(Block block) {
        protectedBlocks.add(block);
    }

    public boolean canBuild(Player player, Block block) {
        return !protectedBlocks.contains(block);
    }
}
