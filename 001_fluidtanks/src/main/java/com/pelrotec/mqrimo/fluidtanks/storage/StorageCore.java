/*
 * Works out how much a fluid tank can hold, how much fluid an item takes or gives, and how full a
 * tank is. The tank's glass colour picks its configured maximum, and an item type picks its
 * configured cost. A tank's fill level is read from the save data under a key built from the world
 * name and the block coordinates. Free space is the maximum minus that saved fill. Every method is
 * static and reads Main.config or Main.save, so both must be loaded before any call, and purple
 * glass always answers 999999 without reading either.
 */
package com.pelrotec.mqrimo.fluidtanks.storage;

import com.pelrotec.mqrimo.fluidtanks.Main;
import com.pelrotec.mqrimo.fluidtanks.fluid.Fluid;

import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.PotionMeta;
import org.bukkit.potion.PotionType;

public class StorageCore {

    /**
     * Any block that is not one of the six glass colours gets a capacity of 0.
     */
    public static int getStorageMaxSize(Block block) {

        Material typeBlock = block.getType();

        switch(typeBlock){
            case WHITE_STAINED_GLASS:
                return  Main.config.getInt("Tanks.Lv1Tank.StorageMax");
            case LIGHT_GRAY_STAINED_GLASS:
                return  Main.config.getInt("Tanks.Lv2Tank.StorageMax");
            case YELLOW_STAINED_GLASS:
                return  Main.config.getInt("Tanks.Lv3Tank.StorageMax");
            case LIGHT_BLUE_STAINED_GLASS:
                return  Main.config.getInt("Tanks.Lv4Tank.StorageMax");
            case BLACK_STAINED_GLASS:
                return  Main.config.getInt("Tanks.Lv5Tank.StorageMax");
            case PURPLE_STAINED_GLASS:
                return  999999;
        }
        return 0;
    }

    public static int getNeedStorage(ItemStack item){
        // Passing Fluid.AIR means an empty BUCKET or BOWL matches none of its fluid checks and
        // costs 0.
        return getNeedStorage(item, Fluid.AIR);
    }
    /**
     * Filled items have a fixed cost taken from config. An empty BUCKET or BOWL costs whatever the
     * given fluid needs, and any item not listed costs 0.
     */
    public static int getNeedStorage(ItemStack item, Fluid fluid){
        //bez fluid trzeba tak sprawdzic
        Material typeItem = item.getType();

        switch(typeItem){
            case WATER_BUCKET:
                return Main.config.getInt("Fluids.WaterBucket.UseStorage");
            case GLASS_BOTTLE:
                return Main.config.getInt("Fluids.BottleOfWater.UseStorage");
            case POTION:
                // This cast relies on POTION items carrying PotionMeta. Only water potions cost
                // storage; every other potion breaks out and costs 0.
                PotionMeta potionMeta = (PotionMeta) item.getItemMeta();
                if(potionMeta.getBasePotionData().getType() == PotionType.WATER){
                    return Main.config.getInt("Fluids.BottleOfWater.UseStorage");
                }
                break;
            case LAVA_BUCKET:
                return Main.config.getInt("Fluids.LavaBucket.UseStorage");
            case MAGMA_BLOCK:
                return Main.config.getInt("Fluids.MagmaBlock.UseStorage");
            case NETHERRACK:
                // Netherrack is charged the same amount as a magma block, using that block's key.
                return Main.config.getInt("Fluids.MagmaBlock.UseStorage");
            case BUCKET:
                // For example, an empty bucket used on a lava tank returns the LavaBucket cost.
                // Any fluid other than water, lava or milk breaks out and costs 0.
                if(fluid == Fluid.WATER) return Main.config.getInt("Fluids.WaterBucket.UseStorage");
                if(fluid == Fluid.LAVA) return Main.config.getInt("Fluids.LavaBucket.UseStorage");
                if(fluid == Fluid.MILK) return Main.config.getInt("Fluids.MilkBucket.UseStorage");
                break;
            case BEETROOT_SOUP:
                return Main.config.getInt("Fluids.BeetRootSoup.UseStorage");
            case RABBIT_STEW:
                return Main.config.getInt("Fluids.RabbitStew.UseStorage");
            case MUSHROOM_STEW:
                return Main.config.getInt("Fluids.MushroomStew.UseStorage");
            case BOWL:
                if(fluid == Fluid.BEETROOT_SOUP) return Main.config.getInt("Fluids.BeetRootSoup.UseStorage");
                if(fluid == Fluid.RABBIT_STEW) return Main.config.getInt("Fluids.RabbitStew.UseStorage");
                if(fluid == Fluid.MUSHROOM_STEW) return Main.config.getInt("Fluids.MushroomStew.UseStorage");
                break;
            case MILK_BUCKET:
                return Main.config.getInt("Fluids.MilkBucket.UseStorage");
        }
        return 0;
    }

    public static int storageSize(Block block) {
        // This check comes first, so purple glass never reads the save file.
        if (block.getType() == Material.PURPLE_STAINED_GLASS) return 999999;
        World w = block.getWorld();
        int x = block.getLocation().getBlockX();
        int y = block.getLocation().getBlockY();
        int z = block.getLocation().getBlockZ();
        // The key has no separators between its parts, so world "world" at 10, 64, -3 gives
        // "w-worldx-10y-64z--3.Storage". If no entry exists, getInt reads it as 0.
        return Main.save.getInt("w-" + w.getName() + "x-" + x + "y-" + y + "z-" + z + ".Storage");
    }

    public static int getFreeStorage(Block block) {

        World w = block.getWorld();
        int x = block.getLocation().getBlockX();
        int y = block.getLocation().getBlockY();
        int z = block.getLocation().getBlockZ();

        Material typeBlock = block.getType();

        switch(typeBlock){
            case WHITE_STAINED_GLASS:
                // Free space is the configured maximum minus the saved fill, so a maximum of 1000
                // with 250 stored leaves 750.
                return  Main.config.getInt("Tanks.Lv1Tank.StorageMax") - Main.save.getInt("w-" + w.getName() + "x-" + x + "y-" + y + "z-" + z + ".Storage");
            case LIGHT_GRAY_STAINED_GLASS:
                return  Main.config.getInt("Tanks.Lv2Tank.StorageMax") - Main.save.getInt("w-" + w.getName() + "x-" + x + "y-" + y + "z-" + z + ".Storage");
            case YELLOW_STAINED_GLASS:
                return  Main.config.getInt("Tanks.Lv3Tank.StorageMax") - Main.save.getInt("w-" + w.getName() + "x-" + x + "y-" + y + "z-" + z + ".Storage");
            case LIGHT_BLUE_STAINED_GLASS:
                return  Main.config.getInt("Tanks.Lv4Tank.StorageMax") - Main.save.getInt("w-" + w.getName() + "x-" + x + "y-" + y + "z-" + z + ".Storage");
            case BLACK_STAINED_GLASS:
                return  Main.config.getInt("Tanks.Lv5Tank.StorageMax") - Main.save.getInt("w-" + w.getName() + "x-" + x + "y-" + y + "z-" + z + ".Storage");
            case PURPLE_STAINED_GLASS:
                // Purple glass reports 999999 free no matter how much is stored.
                return  999999;
        }

        // A block that is not a tank has 0 free space.
        return 0;
    }
}
