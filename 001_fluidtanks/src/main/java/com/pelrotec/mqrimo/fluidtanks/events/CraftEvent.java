/*
 * Cancels crafting of any recipe whose result's first lore line contains the aqua "Fluid:" marker,
 * unless the crafter has fluidtanks.craft, and sends them a red PermissionError message.
 */
package com.pelrotec.mqrimo.fluidtanks.events;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.CraftItemEvent;
import org.bukkit.inventory.ItemStack;

public class CraftEvent implements Listener
{
    @EventHandler
    public void onCraft(CraftItemEvent e)
    {
        ItemStack item = e.getRecipe().getResult();
        // Results without lore are ordinary items, so crafting goes ahead untouched.
        if(!item.getItemMeta().hasLore())
        {
            return;
        }

        if(!item.getItemMeta().getLore().get(0).contains(ChatColor.AQUA + "Fluid:"))
        {
            return;
        }

        Player player = (Player)e.getWhoClicked();
        if(player.hasPermission("fluidtanks.craft"))
        {
            return;
        }

        e.setCancelled(true);
        player.sendMessage(ChatColor.BLUE + "[FluidTanks] " + ChatColor.RED + "PermissionError!");
    }
}
