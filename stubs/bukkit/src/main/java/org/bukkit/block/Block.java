/* Stand-in for Bukkit's Block: one block of a world with its type, a hopper's facing and items. */
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.inventory.Inventory;

public class Block {
    private final World world;
    private final int x;
    private final int y;
    private final int z;
    private Material type = Material.AIR;
    private BlockFace facing = BlockFace.DOWN;
    /** A hopper's items, kept with the block. */
    Inventory inventory;

    public Block(World world, int x, int y, int z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public Material getType() {
        return type;
    }

    public void setType(Material type) {
        // Keeps the facing and the hopper items when the type changes, unlike the game, which
        // clears a block's tile entity when its type is replaced.
        this.type = type;
    }

    public BlockFace getFacing() {
        return facing;
    }

    public void setFacing(BlockFace facing) {
        this.facing = facing;
    }

    public World getWorld() {
        return world;
    }

    public Location getLocation() {
        return new Location(world, x, y, z);
    }

    public Block getRelative(BlockFace face) {
        return world.getBlockAt(x + face.getModX(), y + face.getModY(), z + face.getModZ());
    }

    public BlockState getState() {
        return type == Material.HOPPER ? new Hopper(this) : new BlockState(this);
    }

    @Override
    public String toString() {
        return x + " " + y + " " + z + " " + type
                + (type == Material.HOPPER ? " facing " + facing + " " + ((Hopper) getState()).getInventory() : "");
    }
}
