/*
 * Draws fluid out of a tank into an empty container held in the main hand. A tank is recognised by
 * a FluidType entry under its location key in Main.save. The held item must not itself be a fluid,
 * must need a nonzero amount of the tank's fluid, and must have a non-AIR return item. The amount
 * is taken off and the entry saved; one tick later the container is swapped for its filled return
 * item and the display is reloaded.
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

public class PickOutEvent implements Listener
{
    private Main main = null;

    public PickOutEvent(Main main)
    {
        this.main = main;
    }

    /**
     * Players mid-withdrawal; each is added only once every check has passed and removed by the
     * delayed task.
     */
    private List<Player> cool = new ArrayList<>();

    @EventHandler
    public void onPickOut(PlayerInteractEvent e)
    {
        //JustARightClick
        if(e.getAction()!=Action.RIGHT_CLICK_BLOCK)
        {
            return;
        }

        //IsItOffhandAction?
        if(e.getHand()==EquipmentSlot.OFF_HAND)
        {
            return;
        }

        //SetBlockSrcValue.   Block,World,Location
        Block block = e.getClickedBlock();
        World world = block.getWorld();
        int  x=block.getLocation().getBlockX(),
                y=block.getLocation().getBlockY(),
                z=block.getLocation().getBlockZ();

        //IsClickedBlockAFluidTank?
        if(!Main.save.isSet("w-"+world.getName()+"x-"+x+"y-"+y+"z-"+z+".FluidType"))
        {
            return;
        }

        Player p = e.getPlayer();
        //PlayerHasPermission?
        if(!Main.canBuild(block.getLocation(),p, "CHEST"))
        {
            return;
        }

        //IsPlayerNotCoolTime?
        if(cool.contains(p))
        {
            return;
        }

        //IsHeldItemNotAFluid?
        ItemStack item = p.getInventory().getItemInMainHand();
        if(FluidCore.getFluid(item)!=null)
        {
            return;
        }

        //CheckFluidCount&MovingStorage
        int needFluid = StorageCore.getNeedStorage(item,FluidCore.getFluid(block));
        // Zero means this container cannot take the tank's fluid.
        if(needFluid==0)
        {
            return;
        }

        int tankFluid =StorageCore.storageSize(block);
        // Not enough stored: e.g. a container needing 3 against a tank holding 2 leaves everything
        // unchanged.
        if(tankFluid<needFluid)
        {
            return;
        }

        //IsReturnItemAIR?
        Fluid fluid = FluidCore.getFluid(block);
        if(FluidCore.getReturn(item,fluid).getType()==Material.AIR){
            return;
        }

        cool.add(p);

        // Purple tanks are never drained, so the same amount is written back.
        if(block.getType()!=Material.PURPLE_STAINED_GLASS)
        {
            tankFluid=tankFluid-needFluid;
        }

        //SaveStorageChange
        Main.save.set("w-"+world.getName()+"x-"+x+"y-"+y+"z-"+z+".Storage",tankFluid);
        // An emptied tank goes back to AIR so any fluid can be poured in next; e.g. 1 stored minus
        // a need of 1 gives 0.
        if(tankFluid==0)
        {
            Main.save.set("w-"+world.getName()+"x-"+x+"y-"+y+"z-"+z+".FluidType","AIR");
        }
        Main.sfile.saveConfig();

        //PickOutFluid
        new BukkitRunnable()
        {
            @Override
            public void run()
            {
                // Uses the fluid captured before the tank was emptied.
                if(item.getAmount()==1)
                {
                    FluidCore.setReturn(p,item,fluid);
                }else
                {
                    FluidCore.giveReturn(p,item,fluid);
                    item.setAmount(item.getAmount()-1);
                }
                FluidDisplay.reloadFluid(block);

                cool.remove(p);
            }
        }.runTaskLater(main,1);
    }
}
