/*
 * Places and breaks tank blocks and keeps their armor stands and saved data in step. Placing a
 * main-hand item whose first lore line holds the aqua "Fluid:" marker spawns two invisible
 * glass-helmeted stands named "FluidTank" and three small stands named with the
 * "w-<world>x-<x>y-<y>z-<z>" key. It then writes the fluid type and amount parsed from the lore
 * into Main.save and sets the block one tick later. Breaking a stained-glass tank finds those
 * stands by position and name, removes them, drops a tank item whose lore carries the fluid and
 * amount, and deletes the saved section, so a broken tank can be placed again with its contents.
 */
package com.pelrotec.mqrimo.fluidtanks.events;

import com.pelrotec.mqrimo.fluidtanks.Main;
import com.pelrotec.mqrimo.fluidtanks.fluid.Fluid;
import com.pelrotec.mqrimo.fluidtanks.fluid.FluidCore;
import com.pelrotec.mqrimo.fluidtanks.fluid.FluidDisplay;
import com.pelrotec.mqrimo.fluidtanks.storage.StorageCore;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.scheduler.BukkitRunnable;

public class PlaceEvent implements Listener
{
    private Main main = null;

    public PlaceEvent(Main main)
    {
        this.main = main;
    }

    @EventHandler
    void onClick(PlayerInteractEvent e)
    {
        if(e.getAction() != Action.RIGHT_CLICK_BLOCK)
        {
            return;
        }

        Player p = e.getPlayer();
        // An off-hand right-click never places a tank: it is cancelled whenever the off-hand
        // item's display name contains "FluidTank".
        if(e.getHand() == EquipmentSlot.OFF_HAND)
        {
            ItemStack item = p.getInventory().getItemInOffHand();

            ItemMeta meta = item.getItemMeta();
            if(meta==null)
            {
                return;
            }else if(!meta.hasDisplayName())
            {
                return;
            }

            if(!meta.getDisplayName().contains("FluidTank"))
            {
                return;
            }

            e.setCancelled(true);
            return;
        }

        ItemStack item = p.getInventory().getItemInMainHand();
        if(!item.hasItemMeta())
        {
            return;
        }else if(!item.getItemMeta().hasLore())
        {
            return;
        }else if(!item.getItemMeta().getLore().get(0).contains(ChatColor.AQUA + "Fluid:"))
        {
            return;
        }

        Block block = e.getClickedBlock();
        World world = block.getWorld();
        int  x=block.getLocation().getBlockX(),
                y=block.getLocation().getBlockY(),
                z=block.getLocation().getBlockZ();

        // The target is the block on the clicked face: e.g. clicking the top of (10, 64, -3) gives
        // (10, 65, -3); NORTH and WEST step -z and -x, and SOUTH and EAST step +z and +x.
        if(e.getBlockFace()==BlockFace.UP)
        {
            y++;
        }
        if(e.getBlockFace()==BlockFace.DOWN)
        {
            y--;
        }
        if(e.getBlockFace()==BlockFace.NORTH)
        {
            z--;
        }
        if(e.getBlockFace()==BlockFace.SOUTH)
        {
            z++;
        }
        if(e.getBlockFace()==BlockFace.WEST)
        {
            x--;
        }
        if(e.getBlockFace()==BlockFace.EAST)
        {
            x++;
        }
        Location location = new Location(world,x,y,z);
        // Without build rights nothing is placed, and the event is cancelled for an item named
        // "FluidTank", so the click does not fall through to vanilla use either.
        if(!Main.canBuild(location,p,"BUILD"))
        {
            ItemMeta meta = item.getItemMeta();
            if(meta==null)
            {
                return;
            }else if(!meta.hasDisplayName())
            {
                return;
            }

            if(!meta.getDisplayName().contains("FluidTank"))
            {
                return;
            }

            e.setCancelled(true);
            return;
        }

        // Only an air target passes: occluding blocks, and blocks that are neither transparent nor
        // water or lava, return at once, and any other non-air target (such as water) is cancelled
        // for a FluidTank-named item.
        if(location.getBlock().getType().isOccluding())
        {
            return;
        }else if(!(location.getBlock().getType().isTransparent()||isLiquid(location)))
        {
            return;
        }else if(location.getBlock().getType()!=Material.AIR)
        {
            ItemMeta meta = item.getItemMeta();
            if(meta==null)
            {
                return;
            }else if(!meta.hasDisplayName())
            {
                return;
            }

            if(!meta.getDisplayName().contains("FluidTank"))
            {
                return;
            }

            e.setCancelled(true);
            return;
        }
        e.setCancelled(true);

        // The glass stands sit at y-1.35 and y-1, with 0.5 added on x and z; onBreak rebuilds
        // these exact Locations and compares them with equals, so both places must change
        // together.
        Location vlocation1 = new Location(world,x+0.5,y-1.35,z+0.5);
        Location vlocation2 = new Location(world,x+0.5,y-1,z+0.5);
        List<ArmorStand> glass = new ArrayList<>();
        glass.add(vlocation1.getWorld().spawn(vlocation1, ArmorStand.class));
        glass.add(vlocation2.getWorld().spawn(vlocation2, ArmorStand.class));
        for(ArmorStand a : glass)
        {
            a.setCustomName("FluidTank");
            a.setGravity(false);
            a.setBasePlate(false);
            a.setVisible(false);
            a.setHelmet(new ItemStack(Material.GLASS));
        }

        // Three small stands share y-1.1 and carry the location key as their name; onBreak removes
        // up to three entities with that name.
        Location fluidlocation = new Location(world,x+0.5,y-1.1,z+0.5);
        List<ArmorStand> fluid = new ArrayList<>();
        fluid.add(fluidlocation.getWorld().spawn(fluidlocation, ArmorStand.class));
        fluid.add(fluidlocation.getWorld().spawn(fluidlocation, ArmorStand.class));
        fluid.add(fluidlocation.getWorld().spawn(fluidlocation, ArmorStand.class));
        for(ArmorStand a : fluid)
        {
            a.setCustomName("w-"+world.getName()+"x-"+x+"y-"+y+"z-"+z);
            a.setGravity(false);
            a.setBasePlate(false);
            a.setVisible(false);
            a.setSmall(true);
        }

        String fluidType = item.getItemMeta().getLore().get(0).replace(ChatColor.AQUA + "Fluid: " + ChatColor.WHITE, "");
        int storage = Integer.parseInt(item.getItemMeta().getLore().get(1).replace(ChatColor.AQUA + "Storage: " + ChatColor.WHITE, ""));

        Main.save.set("w-"+world.getName()+"x-"+x+"y-"+y+"z-"+z+".FluidType",fluidType);
        Main.save.set("w-"+world.getName()+"x-"+x+"y-"+y+"z-"+z+".Storage",storage);
        Main.sfile.saveConfig();

        new BukkitRunnable()
        {
            @Override
            public void run()
            {
                // The block takes the held item's type, so the item's glass colour decides the
                // tank level; one item is taken from the same stack read above.
                location.getBlock().setType(item.getType());
                item.setAmount(item.getAmount()-1);

                FluidDisplay.reloadFluid(location.getBlock());
            }
        }.runTaskLater(main,1);
    }

    @EventHandler
    void onBreak(BlockBreakEvent e)
    {
        Block block = e.getBlock();
        // Only the six tank glass colours are handled; other blocks break normally.
        if(
                block.getType()!=Material.WHITE_STAINED_GLASS&&
                        block.getType()!=Material.LIGHT_GRAY_STAINED_GLASS&&
                        block.getType()!=Material.YELLOW_STAINED_GLASS&&
                        block.getType()!=Material.LIGHT_BLUE_STAINED_GLASS&&
                        block.getType()!=Material.BLACK_STAINED_GLASS &&
                        block.getType()!=Material.PURPLE_STAINED_GLASS
        )
        {
            return;
        }
        Location location = block.getLocation();
        Player player = e.getPlayer();
        if(!Main.canBuild(location,player,"BREAK"))
        {
            return;
        }

        World world = block.getWorld();
        int  x=location.getBlockX(),
                y=location.getBlockY(),
                z=location.getBlockZ();

        Location vlocation1 = new Location(world,x+0.5,y-1.35,z+0.5);
        Location vlocation2 = new Location(world,x+0.5,y-1,z+0.5);
        // Scans every entity in the world, not just nearby ones, for the stands below.
        List<Entity> entities = vlocation1.getWorld().getEntities();
        int cnt=0;
        boolean noStandFound = true;
        // Removes "FluidTank" stands, matched case-insensitively, that stand exactly at either
        // glass position, stopping after three.
        for (Entity entity : entities)
        {
            if(entity.getCustomName()==null)continue;
            if(!entity.getCustomName().equalsIgnoreCase("FluidTank"))continue;
            if(entity.getLocation().equals(vlocation1)||entity.getLocation().equals(vlocation2))
            {
                if(block.getType()==Material.PURPLE_STAINED_GLASS)
                {
                    // Without fluidtanks.creative the break of a purple tank is cancelled, and the
                    // loop stops without setting the flag, so the tank stays as it is.
                    if(!e.getPlayer().hasPermission("fluidtanks.creative"))
                    {
                        e.setCancelled(true);
                        e.getPlayer().sendMessage(ChatColor.BLUE + "[FluidTanks] " + ChatColor.RED + "PermissionError!");
                        break;
                    }
                }
                entity.remove();
                noStandFound=false;
                cnt++;
                if(cnt == 3)
                {
                    break;
                }
            }
        }
        // If no glass stand was found, the block is ordinary stained glass and breaks with no
        // further handling.
        if(noStandFound)return;

        cnt=0;
        // Removes up to three entities named with this block's key, which are the fluid stands
        // spawned on placement.
        for (Entity entity : entities)
        {
            if(entity.getCustomName()==null)continue;
            if(entity.getCustomName().equalsIgnoreCase("w-"+world.getName()+"x-"+x+"y-"+y+"z-"+z))
            {
                entity.remove();
                cnt++;
                if(cnt == 3)
                {
                    break;
                }
            }
        }

        // Also removes entities within 0.1 of the y-1 point whose name contains the aqua "Fluid:"
        // text.
        Location fluidlocation = new Location(world,x+0.5,y-1,z+0.5);
        List<Entity> fluid = (List<Entity>) fluidlocation.getWorld().getNearbyEntities(fluidlocation,0.1,0.1,0.1);
        for(Entity as : fluid)
        {
            if(as.getCustomName()==null)continue;
            if(as.getCustomName().contains(ChatColor.AQUA + "Fluid:"))
            {
                as.remove();
            }
        }

        ItemStack tank = new ItemStack(block.getType(),1);

        ItemMeta meta = tank.getItemMeta();
        String str = "";
        // Display name by level: white Lv1, light gray Lv2, yellow Lv3, light blue Lv4, black Lv5,
        // purple Creative; each contains "FluidTank", which the placement checks look for.
        switch (block.getType())
        {

            case WHITE_STAINED_GLASS:
                str = ChatColor.GRAY + "FluidTank Lv1";
                break;

            case LIGHT_GRAY_STAINED_GLASS:
                str = ChatColor.DARK_GRAY + "FluidTank Lv2";
                break;

            case YELLOW_STAINED_GLASS:
                str = ChatColor.YELLOW + "FluidTank Lv3";
                break;

            case LIGHT_BLUE_STAINED_GLASS:
                str = ChatColor.AQUA + "FluidTank Lv4";
                break;

            case BLACK_STAINED_GLASS:
                str = ChatColor.BLACK + "FluidTank Lv5";
                break;

            case PURPLE_STAINED_GLASS:
                str = ChatColor.LIGHT_PURPLE + "FluidTank" + ChatColor.DARK_PURPLE + ChatColor.BOLD + " Creative";
                break;
        }
        meta.setDisplayName(str);
        List<String> lore = new ArrayList<>();
        // A creative tank always drops empty, as AIR with 0, since its stored amount is not
        // carried on the item; other tanks keep their current fluid and amount.
        if(block.getType()==Material.PURPLE_STAINED_GLASS)
        {
            lore.add(ChatColor.AQUA + "Fluid: " + ChatColor.WHITE + Fluid.AIR);
            lore.add(ChatColor.AQUA + "Storage: " + ChatColor.WHITE + 0);
        }else
        {
            lore.add(ChatColor.AQUA + "Fluid: " + ChatColor.WHITE + FluidCore.toString(FluidCore.getFluid(block)));
            lore.add(ChatColor.AQUA + "Storage: " + ChatColor.WHITE + StorageCore.storageSize(block));
        }
        meta.setLore(lore);
        tank.setItemMeta(meta);

        Location dropLocation = new Location(world,x+0.5,y+0.5,z+0.5);
        // Setting the key to null removes the whole section, FluidType and Storage alike.
        Main.save.set("w-"+world.getName()+"x-"+x+"y-"+y+"z-"+z,null);
        Main.sfile.saveConfig();

        // The item is dropped one tick later at the block's centre.
        new BukkitRunnable()
        {
            @Override
            public void run()
            {
                dropLocation.getWorld().dropItem(dropLocation,tank);
            }
        }.runTaskLater(main,1);
    }

    /**
     * True only for LAVA and WATER; lets a liquid target pass the transparency check before it is
     * treated as non-air.
     */
    private boolean isLiquid(Location location)
    {
        Material material = location.getBlock().getType();
        switch(material)
        {
            case LAVA:
                return true;
            case WATER:
                return true;
            default:
                return false;
        }
    }
}
