/*
 * When a player is tagged by another player whose armor he hides, resends that enemy's real armor
 * to him; the enemy stays in his hidden set, so only his client view changes. The constructor
 * registers the listener itself.
 */
package com.pelrotec.mqrimo.invisible_armor;

import com.SirBlobman.combatlogx.event.PlayerTagEvent;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class CombatLogConnector implements Listener {
    private Main main;

    public CombatLogConnector(Main main){
        Bukkit.getPluginManager().registerEvents(this, main);
        this.main = main;
    }

    //EventPriority is normal.
    @EventHandler
    public void onTagAttach(PlayerTagEvent e){
        if(e.getTaggedBy() != PlayerTagEvent.TagType.PLAYER) return;
        Player player = e.getPlayer();
        Player enemy = (Player) e.getEnemy();
        if(Main.core.get(player) != null && Main.core.get(player).contains(enemy))
            Main.core.showArmor(player, enemy, true);
    }
}
