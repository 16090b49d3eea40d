/*
 * Stand-in for WorldGuard's Bukkit plug-in: wraps players, keeps the global region's flags and, as WorldGuard does,
 * cancels a block break where the global block-break flag is deny.
 */
package com.sk89q.worldguard.bukkit;

import java.util.HashMap;
import java.util.Map;

import com.sk89q.worldguard.LocalPlayer;
import com.sk89q.worldguard.protection.flags.Flags;
import com.sk89q.worldguard.protection.flags.StateFlag;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class WorldGuardPlugin extends JavaPlugin implements Listener {
    private static WorldGuardPlugin instance;
    /**
     * One map serves all worlds, keyed by the lower-cased flag name, while WorldGuard keeps a
     * separate __global__ region for each world.
     */
    private final Map<String, StateFlag.State> globalFlags = new HashMap<>();

    public WorldGuardPlugin() {
        instance = this;
    }

    public static WorldGuardPlugin inst() {
        return instance;
    }

    @Override
    public void onEnable() {
        getServer().getPluginManager().registerEvents(this, this);
    }

    @EventHandler
    public void onBlockBreak(BlockBreakEvent event) {
        // Cancels every break with no check of a region bypass permission, which WorldGuard
        // honours.
        if (getGlobalFlag(Flags.BLOCK_BREAK) == StateFlag.State.DENY) {
            event.setCancelled(true);
        }
    }

    public LocalPlayer wrapPlayer(Player player) {
        return new LocalPlayer(player);
    }

    public StateFlag.State getGlobalFlag(StateFlag flag) {
        return globalFlags.get(flag.getName());
    }

    /** rg flag __global__ <flag> <allow|deny>; any other value clears the flag. */
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (args.length < 4 || !args[0].equalsIgnoreCase("flag") || !args[1].equalsIgnoreCase("__global__")) {
            sender.sendMessage("Usage: /rg flag __global__ <flag> <allow|deny>");
            return true;
        }
        String flag = args[2].toLowerCase();
        if (args[3].equalsIgnoreCase("allow") || args[3].equalsIgnoreCase("deny")) {
            globalFlags.put(flag, StateFlag.State.valueOf(args[3].toUpperCase()));
        } else {
            globalFlags.remove(flag);
        }
        sender.sendMessage("Region flag " + flag + " set on '__global__' to '" + args[3].toLowerCase() + "'.");
        return true;
    }
}
