/* Stand-in for Bukkit's ConsoleCommandSender: has every permission; its messages print as they are. */
package org.bukkit.command;

import org.bukkit.ChatColor;

public class ConsoleCommandSender implements CommandSender {
    @Override
    public String getName() {
        return "CONSOLE";
    }

    @Override
    public boolean hasPermission(String node) {
        return true;
    }

    @Override
    public void sendMessage(String message) {
        System.out.println(ChatColor.stripColor(message));
    }
}
