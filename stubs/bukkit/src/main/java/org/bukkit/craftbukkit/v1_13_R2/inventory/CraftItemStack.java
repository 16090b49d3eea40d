/* Stand-in for CraftBukkit's CraftItemStack: copies a Bukkit stack into an NMS one. */
package org.bukkit.craftbukkit.v1_13_R2.inventory;

import org.bukkit.inventory.ItemStack;

public final class CraftItemStack {
    private CraftItemStack() {
    }

    public static net.minecraft.server.v1_13_R2.ItemStack asNMSCopy(ItemStack original) {
        return new net.minecraft.server.v1_13_R2.ItemStack(original == null ? null : new ItemStack(original));
    }
}
