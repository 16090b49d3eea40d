/* Stand-in for Bukkit's PlayerArmorStandManipulateEvent: a player takes or swaps a stand's helmet. */
package org.bukkit.event.player;

import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class PlayerArmorStandManipulateEvent extends Event {
    private final Player player;
    private final ArmorStand stand;

    public PlayerArmorStandManipulateEvent(Player player, ArmorStand stand) {
        this.player = player;
        this.stand = stand;
    }

    public Player getPlayer() {
        return player;
    }

    public ArmorStand getRightClicked() {
        return stand;
    }
}
