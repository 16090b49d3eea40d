/*
 * Stand-in for Bukkit's PlayerInventory: 36 slots, the held slot is 0, four armor slots. An empty
 * hand reads as an AIR stack. No console line fills the off hand, so it is always empty here.
 */
package org.bukkit.inventory;

import java.util.Arrays;

import org.bukkit.Material;

public class PlayerInventory extends Inventory {
    /** Head, chest, legs, feet. */
    private final ItemStack[] armor = new ItemStack[4];

    public PlayerInventory() {
        super(36);
    }

    public ItemStack getItemInMainHand() {
        ItemStack item = get(0);
        return item == null ? new ItemStack(Material.AIR) : item;
    }

    public void setItemInMainHand(ItemStack item) {
        set(0, item);
    }

    public ItemStack getItemInOffHand() {
        return new ItemStack(Material.AIR);
    }

    public void setArmor(int slot, ItemStack item) {
        armor[slot] = item;
    }

    public ItemStack getHelmet() {
        return armor[0];
    }

    public ItemStack getChestplate() {
        return armor[1];
    }

    public ItemStack getLeggings() {
        return armor[2];
    }

    public ItemStack getBoots() {
        return armor[3];
    }

    @Override
    public String toString() {
        return super.toString() + " armor " + Arrays.toString(armor);
    }
}
