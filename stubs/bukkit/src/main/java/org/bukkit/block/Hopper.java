/* Stand-in for Bukkit's Hopper block state: its five slots, live, kept with the block. */
package org.bukkit.block;

import org.bukkit.inventory.Inventory;

public class Hopper extends BlockState {
    public Hopper(Block block) {
        super(block);
    }

    public Inventory getInventory() {
        if (block.inventory == null) {
            block.inventory = new Inventory(5);
        }
        return block.inventory;
    }
}
