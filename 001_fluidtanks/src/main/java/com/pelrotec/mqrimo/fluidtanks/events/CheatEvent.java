package com.pelrotec.mqrimo.fluidtanks.events;

import com.pelrotec.mqrimo.fluidtanks.Main;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerArmorStandManipulateEvent;

/**
 * Keeps players from taking the glass and fluid helmets off a tank's display stands.
 */
public class CheatEvent implements Listener
{
    @EventHandler
    public void onManipulate(PlayerArmorStandManipulateEvent e)
    {
        String name = e.getRightClicked().getCustomName();
        // A stand without a name belongs to no tank and stays free to use.
        if(name == null)
        {
            return;
        }

        // Glass stands are named "FluidTank"; fluid stands carry their tank's save key.
        if(name.equals("FluidTank") || Main.save.isSet(name))
        {
            // Cancelling leaves the helmet on the stand and keeps it out of the player's
            // inventory.
            e.setCancelled(true);
        }
    }
}
