/* Stand-in for Bukkit's PlayerInteractEvent: a right click on a block's face with one hand. */
package org.bukkit.event.player;

import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.inventory.EquipmentSlot;

public class PlayerInteractEvent extends Event {
    private final Player player;
    private final Action action;
    private final Block clicked;
    private final BlockFace face;
    private final EquipmentSlot hand;

    public PlayerInteractEvent(Player player, Action action, Block clicked, BlockFace face, EquipmentSlot hand) {
        this.player = player;
        this.action = action;
        this.clicked = clicked;
        this.face = face;
        this.hand = hand;
    }

    public Player getPlayer() {
        return player;
    }

    public Action getAction() {
        return action;
    }

    public Block getClickedBlock() {
        return clicked;
    }

    public BlockFace getBlockFace() {
        return face;
    }

    public EquipmentSlot getHand() {
        return hand;
    }
}
