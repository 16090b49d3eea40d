/* Stand-in for Minecraft's ItemStack: a copy of a Bukkit stack; none is the empty stack. */
package net.minecraft.server.v1_13_R2;

import org.bukkit.Material;

public final class ItemStack {
    private final org.bukkit.inventory.ItemStack item;

    public ItemStack(org.bukkit.inventory.ItemStack item) {
        this.item = item;
    }

    @Override
    public String toString() {
        return item == null ? Material.AIR.name() : item.getType().name();
    }
}
