/* Stand-in for Bukkit's BlockState: a view of a block's type data. */
package org.bukkit.block;

import org.bukkit.Material;
import org.bukkit.material.MaterialData;

public class BlockState {
    protected final Block block;

    public BlockState(Block block) {
        this.block = block;
    }

    public MaterialData getData() {
        if (block.getType() == Material.HOPPER) {
            return new org.bukkit.material.Hopper(block.getFacing());
        }
        return new MaterialData(block.getType());
    }
}
