/*
 * Keeps, for each viewing player, the set of players whose armor he does not see, and fakes that
 * view by sending him equipment packets for the victims' four armor slots, air to hide and the
 * real items to show; the victims' inventories are never changed. put must give a player a set
 * before invArmor or reset is called for him, and setSave and setSfile must run before invArmor
 * saves a choice.
 */
package com.pelrotec.mqrimo.invisible_armor.versions;

import com.pelrotec.mqrimo.invisible_armor.CustomConfiguration;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.server.v1_13_R2.EnumItemSlot;
import net.minecraft.server.v1_13_R2.PacketPlayOutEntityEquipment;
import net.minecraft.server.v1_13_R2.PlayerConnection;

import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.craftbukkit.v1_13_R2.entity.CraftPlayer;
import org.bukkit.craftbukkit.v1_13_R2.inventory.CraftItemStack;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class Core {
    /**
     * Keyed by viewer; values are the victims hidden from him.
     */
    private Map<Player, Set<Player>> map = new HashMap<>();
    private CustomConfiguration sfile;
    private FileConfiguration save;

    /**
     * Hides and also saves the viewer's choice.
     */
    public void invArmor(Player player, Player victim) {
        invArmor(player, victim, true);
    }

    /**
     * Sends player the victim's four armor slots: the real pieces when show is true, air when false.
     */
    public void showArmor(Player player, Player victim, boolean show) {
        PlayerConnection connection = ((CraftPlayer) player).getHandle().playerConnection;
        PlayerInventory inv = victim.getInventory();
        ItemStack[] armor = {inv.getHelmet(), inv.getChestplate(), inv.getLeggings(), inv.getBoots()};
        EnumItemSlot[] slots = {EnumItemSlot.HEAD, EnumItemSlot.CHEST, EnumItemSlot.LEGS, EnumItemSlot.FEET};
        // Index i pairs each armor piece with its slot, so the two arrays must keep the same
        // order.
        for (int i = 0; i < slots.length; i++) {
            ItemStack item = show ? armor[i] : new ItemStack(Material.AIR);
            connection.sendPacket(new PacketPlayOutEntityEquipment(victim.getEntityId(), slots[i], CraftItemStack.asNMSCopy(item)));
        }
    }

    public void setSave(FileConfiguration save){this.save = save;}

    /**
     * player no longer sees victim's armor; with server true player's choice is also saved.
     */
    public void invArmor(Player player, Player victim, boolean server) {
        // Adding before sending lets reset restore this victim later; a duplicate add changes
        // nothing.
        map.get(player).add(victim);
        showArmor(player, victim, false);
        if (server) {
            save.set(player.getUniqueId().toString(), true);
            sfile.saveConfig();
        }
    }
    


    public Map<Player, Set<Player>> get() {
        return map;
    }

    public Set<Player> get(Player player) {
        return map.get(player);
    }
    
    public void put (Player player, Set<Player> players) {
        map.put(player, players);
    }
    
    public void setSfile (CustomConfiguration customConfig) {
        sfile = customConfig;
    }

    /**
     * Shows player every armor he hides and empties his set.
     */
    public void reset(Player player) {
        for (Player victim : map.get(player)) {
            showArmor(player, victim, true);
        }
        // Cleared only after the loop, since clearing while iterating the set would break the
        // loop.
        map.get(player).clear();
    }
}
