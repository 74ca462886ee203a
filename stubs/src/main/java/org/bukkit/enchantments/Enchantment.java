// Stand-in for Bukkit's enchantments: the one the plug-in asks for.
package org.bukkit.enchantments;

public class Enchantment {
    public static final Enchantment SILK_TOUCH = new Enchantment("SILK_TOUCH");

    private final String name;

    private Enchantment(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
