/*
 * Flips a player's hide-armor choice stored under his UUID: turning it on saves true and hides
 * every other online player's armor, turning it off removes the key and resends the hidden armor.
 */
package com.pelrotec.mqrimo.invisible_armor.invs;

import com.pelrotec.mqrimo.invisible_armor.Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class ToggleInv {
    public static void toggleInvHub(Player player){
        String key = player.getUniqueId().toString();
        // A missing key reads as false, so the first toggle hides.
        if (Main.save.getBoolean(key)) {
            Main.save.set(key, null);
            Main.sfile.saveConfig();
            Main.core.reset(player);
            player.sendMessage(ChatColor.GREEN + "You see the armor of the other players again.");
            return;
        }
        Main.save.set(key, true);
        Main.sfile.saveConfig();
        for (Player other : Bukkit.getOnlinePlayers()) {
            // false skips the per-victim save already done above.
            if (other != player) Main.core.invArmor(player, other, false);
        }
        player.sendMessage(ChatColor.GREEN + "The armor of the other players is hidden for you.");
    }

}
