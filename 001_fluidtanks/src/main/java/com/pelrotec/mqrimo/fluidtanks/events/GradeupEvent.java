/*
 * Upgrades a tank block one level when it is right-clicked with the matching material, and shows
 * its contents first. The chain runs white, light gray (iron ingot), yellow (gold ingot), light
 * blue (diamond), black (obsidian); any other block or item ends the handler without cancelling
 * the event. After the block type changes, the display is reloaded. One tick later a task takes
 * one item from the main hand and clears the player's lock.
 */
package com.pelrotec.mqrimo.fluidtanks.events;

import com.pelrotec.mqrimo.fluidtanks.Main;
import com.pelrotec.mqrimo.fluidtanks.fluid.FluidCore;
import com.pelrotec.mqrimo.fluidtanks.fluid.FluidDisplay;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.scheduler.BukkitRunnable;

public class GradeupEvent implements Listener
{
    private Main main = null;

    public GradeupEvent(Main main)
    {
        this.main = main;
    }

    /**
     * Players with an upgrade pending. Every early return after the add removes the player again,
     * so the lock is held across a tick only while the delayed task is waiting.
     */
    private List<Player> cool = new ArrayList<>();

    @EventHandler
    public void onGradeUP(PlayerInteractEvent e)
    {
        if(e.getAction()!= Action.RIGHT_CLICK_BLOCK)
        {
            return;
        }
        if(e.getHand()== EquipmentSlot.OFF_HAND)
        {
            return;
        }

        Block block = e.getClickedBlock();
        if(FluidCore.getFluid(block) == null)
        {
            return;
        }

        Player p = e.getPlayer();
        if(!Main.canBuild(block.getLocation(),p,"BUILD"))
        {
            return;
        }

        if(cool.contains(p))
        {
            return;
        }

        // The action bar and on-block display are sent on every allowed right-click of a tank,
        // whatever the outcome of the upgrade check.
        FluidDisplay.sendActionBar(p,block);
        FluidDisplay.sendOnBlock(block ,p);
        cool.add(p);
        Material next;
        PlayerInventory inv = p.getInventory();
        Material itemType = p.getInventory().getItemInMainHand().getType();
        switch(block.getType())
        {
            case WHITE_STAINED_GLASS:
            {
                if(itemType!=Material.IRON_INGOT)
                {
                    cool.remove(p);
                    return;
                }else
                {
                    next = Material.LIGHT_GRAY_STAINED_GLASS;
                }
                break;
            }
            case LIGHT_GRAY_STAINED_GLASS:
            {
                if(itemType!=Material.GOLD_INGOT)
                {
                    cool.remove(p);
                    return;
                }else
                {
                    next = Material.YELLOW_STAINED_GLASS;
                }
                break;
            }
            case YELLOW_STAINED_GLASS:
            {
                if(itemType!=Material.DIAMOND)
                {
                    cool.remove(p);
                    return;
                }else
                {
                    next = Material.LIGHT_BLUE_STAINED_GLASS;
                }
                break;
            }
            case LIGHT_BLUE_STAINED_GLASS:
            {
                if(itemType!=Material.OBSIDIAN)
                {
                    cool.remove(p);
                    return;
                }else
                {
                    next = Material.BLACK_STAINED_GLASS;
                }
                break;
            }
            // Black, purple and any other block type have no next level and are left as they are.
            default:
            {
                cool.remove(p);
                return;
            }
        }

        // Cancelled only on a real upgrade, so the held ingot, diamond or obsidian is not used in
        // the vanilla way.
        e.setCancelled(true);
        block.setType(next);
        FluidDisplay.reloadFluid(block);

        new BukkitRunnable()
        {
            @Override
            public void run()
            {
                // Reads the main-hand stack again a tick later, so it reduces by one whatever is
                // held at that point.
                inv.getItemInMainHand().setAmount(inv.getItemInMainHand().getAmount()-1);
                cool.remove(p);
            }
        }.runTaskLater(main,1);
    }

    /**
     * Cancels placing obsidian against any tank block, whatever the tank's level.
     */
    @EventHandler
    public void onObsidianPlace(BlockPlaceEvent e)
    {
        // The block placed against must be a tank, and the new block obsidian.
        Block block = e.getBlockAgainst();
        if(FluidCore.getFluid(block)==null)
        {
            return;
        }

        if(e.getBlockPlaced().getType()!=Material.OBSIDIAN)
        {
            return;
        }

        e.setCancelled(true);
    }
}
