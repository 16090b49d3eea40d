/* Stand-in for Bukkit's legacy Hopper material data: the way the hopper faces. */
package org.bukkit.material;

import org.bukkit.Material;
import org.bukkit.block.BlockFace;

public class Hopper extends MaterialData {
    private final BlockFace facing;

    public Hopper(BlockFace facing) {
        super(Material.HOPPER);
        this.facing = facing;
    }

    public BlockFace getFacing() {
        return facing;
    }
}
