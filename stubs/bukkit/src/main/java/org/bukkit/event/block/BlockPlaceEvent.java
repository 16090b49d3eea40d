/* Stand-in for Bukkit's BlockPlaceEvent: the placed block already has its new type. */
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.event.Event;

public class BlockPlaceEvent extends Event {
    private final Block placed;
    private final Block against;

    public BlockPlaceEvent(Block placed, Block against) {
        this.placed = placed;
        this.against = against;
    }

    public Block getBlockPlaced() {
        return placed;
    }

    public Block getBlockAgainst() {
        return against;
    }
}
