/* Stand-in for CombatLogX's plug-in: "combatlogx tag <player> <enemy> [type]" fires PlayerTagEvent for the player. */
package com.SirBlobman.combatlogx;

import com.SirBlobman.combatlogx.event.PlayerTagEvent;
import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class CombatLogX extends JavaPlugin {
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        Player player = args.length < 3 || !args[0].equalsIgnoreCase("tag") ? null : Bukkit.getPlayer(args[1]);
        Player enemy = player == null ? null : Bukkit.getPlayer(args[2]);
        if (enemy == null) {
            sender.sendMessage("Usage: /combatlogx tag <player> <enemy> [PLAYER|MOB|UNKNOWN], both online");
            return true;
        }
        PlayerTagEvent.TagType type = args.length > 3 ? PlayerTagEvent.TagType.valueOf(args[3].toUpperCase())
                : PlayerTagEvent.TagType.PLAYER;
        Bukkit.getPluginManager().callEvent(new PlayerTagEvent(player, enemy, type));
        sender.sendMessage(player.getName() + " is tagged by " + enemy.getName() + " (" + type + ")");
        return true;
    }
}
