/*
 * Loads save.yml and hands both the file and its configuration to a shared Core. It listens for
 * joins and sends every player command to ToggleInv. On join the player is registered in core with
 * an empty set, then hiding is applied both ways between the joiner and each other online player,
 * as their saved choices say. The CombatLogX connector is created only when that plugin is
 * present.
 */
package com.pelrotec.mqrimo.invisible_armor;

import com.pelrotec.mqrimo.invisible_armor.invs.ToggleInv;
import com.pelrotec.mqrimo.invisible_armor.versions.Core;

import java.util.HashSet;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener {
    public static Core core;
    public static CustomConfiguration sfile;
    /**
     * Each player's choice, by UUID: true while he hides the armor of the other players.
     */
    public static FileConfiguration save;

    @Override
    public void onEnable() {
        sfile = new CustomConfiguration(this, "save.yml");
        save = sfile.getConfig();
        core = new Core();
        core.setSfile(sfile);
        core.setSave(save);
        getServer().getPluginManager().registerEvents(this, this);
        if (getServer().getPluginManager().getPlugin("CombatLogX") != null) {
            new CombatLogConnector(this);
        }
    }

    /**
     * The joiner hides the others' armor if he chose so, and each other player who chose so hides his.
     */
    @EventHandler
    public void onJoin(PlayerJoinEvent e) {
        Player player = e.getPlayer();
        core.put(player, new HashSet<>());
        for (Player other : Bukkit.getOnlinePlayers()) {
            if (other == player) continue;
            // getBoolean gives false for a UUID with no entry, so a player who never toggled hides
            // nothing.
            if (save.getBoolean(player.getUniqueId().toString())) core.invArmor(player, other, false);
            if (save.getBoolean(other.getUniqueId().toString())) core.invArmor(other, player, false);
        }
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // Other senders get no reply. Returning true keeps Bukkit from printing the usage.
        if (sender instanceof Player) ToggleInv.toggleInvHub((Player) sender);
        return true;
    }
}
