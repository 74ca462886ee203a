// Stand-in for Bukkit's materials: the blocks and items the plug-in and the console use.
package org.bukkit;

public enum Material {
    AIR, STONE, MOB_SPAWNER, MONSTER_EGG, IRON_FENCE, STAINED_GLASS_PANE,
    WOOD_PICKAXE, STONE_PICKAXE, IRON_PICKAXE, GOLD_PICKAXE, DIAMOND_PICKAXE
}
