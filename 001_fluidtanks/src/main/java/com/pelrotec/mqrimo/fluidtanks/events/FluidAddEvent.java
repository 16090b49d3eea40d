/*
 * Pours a held fluid item into a right-clicked tank. After the build and fluid checks (an AIR tank
 * accepts any fluid), the fluid type and new amount are written under the block's
 * "w-<world>x-<x>y-<y>z-<z>" key in Main.save and saved at once. One tick later a task swaps the
 * held item for its return item, reloads the display and lifts the player's lock.
 */
package com.pelrotec.mqrimo.fluidtanks.events;

import com.pelrotec.mqrimo.fluidtanks.Main;
import com.pelrotec.mqrimo.fluidtanks.fluid.Fluid;
import com.pelrotec.mqrimo.fluidtanks.fluid.FluidCore;
import com.pelrotec.mqrimo.fluidtanks.fluid.FluidDisplay;
import com.pelrotec.mqrimo.fluidtanks.storage.StorageCore;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scheduler.BukkitRunnable;

public class FluidAddEvent implements Listener
{
    private Main main = null;

    public FluidAddEvent(Main main)
    {
        this.main = main;
    }

    /**
     * Players with a pour in progress. Each is added before the save and removed either on the
     * no-room path or by the delayed task, so further clicks in the meantime are ignored.
     */
    private List<Player> cool = new ArrayList<>();

    @EventHandler
    public void onClick(PlayerInteractEvent e)
    {
        Player player = e.getPlayer();
        if(cool.contains(player))
        {
            return;
        }

        //JustARightClick
        if(e.getAction() != Action.RIGHT_CLICK_BLOCK)
        {
            return;
        }

        //IgnoreOffHandClick
        if(e.getHand() == EquipmentSlot.OFF_HAND)
        {
            return;
        }

        //SetSrcValue.    Block
        Block block = e.getClickedBlock();
        if(!Main.canBuild(block.getLocation(), player, "CHEST")) return;

        //IsBlockAFluidTank?
        Fluid fluid = FluidCore.getFluid(block);
        if(fluid == null) return;

        //SetSrcValue.    Fluid,ItemStack
        ItemStack item = player.getInventory().getItemInMainHand();
        Fluid replace = FluidCore.getFluid(item);
        if(replace == null) return;

        // Cancelled once the block and the item are both fluid-related, even if the two fluids
        // then fail to match.
        e.setCancelled(true);

        //IsItCorrectBlock?
        if(!fluid.equals(replace)&&!fluid.equals(Fluid.AIR)) return;

        //SaveFluidType.
        World world = block.getWorld();
        int  x=block.getLocation().getBlockX(),
                y=block.getLocation().getBlockY(),
                z=block.getLocation().getBlockZ();
        Main.save.set("w-"+world.getName()+"x-"+x+"y-"+y+"z-"+z+".FluidType",FluidCore.toString(replace));
        cool.add(player);

        //SaveCreatingStorage
        if(StorageCore.getNeedStorage(item) > StorageCore.getFreeStorage(block))
        {
            // No free room with a need above it means the amount cannot fit; only the creative
            // purple tank accepts it.
            if(StorageCore.getFreeStorage(block)==0)
            {
                if(block.getType()==Material.PURPLE_STAINED_GLASS)
                {
                    Main.save.set("w-"+world.getName()+"x-"+x+"y-"+y+"z-"+z+".Storage",999999);
                }else
                {
                    cool.remove(player);
                    return;
                }
            }else
            {
                // Some room remains but less than the need, so the amount is set to the tank's
                // maximum; e.g. room for 2 against a need of 5 fills the tank and the other 3 is
                // not kept.
                Main.save.set("w-"+world.getName()+"x-"+x+"y-"+y+"z-"+z+".Storage",StorageCore.getStorageMaxSize(block));
            }
        }else
        {
            // A purple tank records 999999 whatever it held; other tanks add the need, e.g. 3
            // stored plus a need of 1 gives 4.
            if(block.getType()==Material.PURPLE_STAINED_GLASS)
            {
                Main.save.set("w-"+world.getName()+"x-"+x+"y-"+y+"z-"+z+".Storage",999999);
            }else
            {
                Main.save.set("w-"+world.getName()+"x-"+x+"y-"+y+"z-"+z+".Storage",Main.save.getInt("w-"+world.getName()+"x-"+x+"y-"+y+"z-"+z+".Storage")+StorageCore.getNeedStorage(item));
            }
        }
        Main.sfile.saveConfig();

        new BukkitRunnable()
        {
            @Override
            public void run()
            {
                if(item.getAmount()==1)
                {
                    // A single item is replaced in hand by its return item; from a stack the
                    // return item is given separately and the stack shrinks by one.
                    FluidCore.setReturn(player,item,FluidCore.getFluid(block));
                }else
                {
                    FluidCore.giveReturn(player,item,FluidCore.getFluid(block));
                    item.setAmount(item.getAmount()-1);
                }
                FluidDisplay.reloadFluid(block);

                cool.remove(player);
            }
        }.runTaskLater(main,1);
    }
}
