// Stand-in for a Bukkit item stack; its meta is copied in and out, and equal stacks match in every part.
package org.bukkit.inventory;

import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
    private final Material type;
    private final int amount;
    private final short durability;
    private final Set<Enchantment> enchantments = new HashSet<>();
    private ItemMeta meta = new ItemMeta();

    public ItemStack(Material type) {
        this(type, 1, (short) 0);
    }

    public ItemStack(Material type, int amount) {
        this(type, amount, (short) 0);
    }

    public ItemStack(Material type, int amount, short durability) {
        this.type = type;
        this.amount = amount;
        this.durability = durability;
    }

    public Material getType() {
        return type;
    }

    public short getDurability() {
        return durability;
    }

    public ItemMeta getItemMeta() {
        // Air also yields a meta here, where Bukkit's getItemMeta gives null for air.
        return meta.clone();
    }

    public void setItemMeta(ItemMeta meta) {
        this.meta = meta.clone();
    }

    public void addEnchantment(Enchantment enchantment, int level) {
        // The level is dropped and nothing is checked, where Bukkit rejects a level out of range
        // or an enchantment the item can't take.
        enchantments.add(enchantment);
    }

    public boolean containsEnchantment(Enchantment enchantment) {
        return enchantments.contains(enchantment);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ItemStack)) {
            return false;
        }
        ItemStack other = (ItemStack) o;
        return type == other.type && amount == other.amount && durability == other.durability
                && enchantments.equals(other.enchantments) && meta.equals(other.meta);
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, amount, durability, enchantments, meta);
    }

    /** What a player sees of the item, colours stripped. */
    @Override
    public String toString() {
        return type + " x" + amount + (durability != 0 ? " durability " + durability : "")
                + (enchantments.isEmpty() ? "" : " " + enchantments)
                + (meta.hasDisplayName() ? " \"" + ChatColor.stripColor(meta.getDisplayName()) + "\"" : "")
                + (meta.hasLore() ? " lore " + ChatColor.stripColor(meta.getLore().toString()) : "");
    }
}
