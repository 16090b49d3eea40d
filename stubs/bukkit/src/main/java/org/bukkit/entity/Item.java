/* Stand-in for Bukkit's Item: a dropped item stack lying in the world. */
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.inventory.ItemStack;

public class Item extends Entity {
    private final ItemStack item;

    public Item(Location location, ItemStack item) {
        super(location);
        this.item = new ItemStack(item);
    }

    public ItemStack getItemStack() {
        return item;
    }

    @Override
    public String toString() {
        return super.toString() + " " + item;
    }
}
