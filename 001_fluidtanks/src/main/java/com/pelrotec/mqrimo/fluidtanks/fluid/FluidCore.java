/*
 * Translates between the fluid names held in the save store, the items players hold and the blocks
 * used to draw a tank. getFluid(Block) reads a tank's fluid name from the save store under a key
 * built from the world name and block coordinates. getFluid(ItemStack) tells which fluid a held
 * item carries. getReturn works out the item a player gets after pouring or filling, and
 * giveReturn or setReturn hands it over. toString yields names that getFluid(Block) parses back,
 * and getFluidBlock picks the block FluidDisplay puts on its stands.
 */
package com.pelrotec.mqrimo.fluidtanks.fluid;

import com.pelrotec.mqrimo.fluidtanks.Main;

import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.PotionMeta;
import org.bukkit.potion.PotionData;
import org.bukkit.potion.PotionType;

public class FluidCore{
	
	
	
	/*BLOCK*/
	/**
	 * @param block Fluidtankblock
	 * @return null = fluidtype not found || fluidtype
	 */
	public static Fluid getFluid(Block block) {
		World world = block.getWorld();
		int x = block.getLocation().getBlockX();
		int y = block.getLocation().getBlockY();
		int z = block.getLocation().getBlockZ();
		// The key joins the parts with no separators. For example, world "world" at 10,64,-3 gives
		// w-worldx-10y-64z--3.FluidType. FluidDisplay builds the same prefix for .Storage and for
		// the stand names.
		String storageType = Main.save.getString("w-"+world.getName()+"x-" + x + "y-" + y + "z-" + z + ".FluidType");
		// A position with no stored fluid name yields null.
		if(storageType==null) {
			return null;
		}
		// Matching ignores case, and only these seven names are recognized. Any other stored
		// string, POTION included, falls through to null.
		if(storageType.equalsIgnoreCase("AIR")) {
			return Fluid.AIR;
		}else if(storageType.equalsIgnoreCase("WATER")) {
			return Fluid.WATER;
		}else if(storageType.equalsIgnoreCase("LAVA")) {
			return Fluid.LAVA;
		}else if(storageType.equalsIgnoreCase("BEETROOT_SOUP")) {
			return Fluid.BEETROOT_SOUP;
		}else if(storageType.equalsIgnoreCase("RABBIT_STEW")) {
			return Fluid.RABBIT_STEW;
		}else if(storageType.equalsIgnoreCase("MUSHROOM_STEW")) {
			return Fluid.MUSHROOM_STEW;
		}else if(storageType.equalsIgnoreCase("MILK")) {
			return Fluid.MILK;
		}
		
		return null;
	}
	
	/*Item*/
	/**
	 * @param item Item in players hand
	 * @return null = not usefull item || fluidtype
	 */
	public static Fluid getFluid(ItemStack item) {
		// Empty containers, such as a bucket or a bowl, and any unlisted item give null.
		Material itemType = item.getType();
		switch (itemType) {
		case WATER_BUCKET:
			return Fluid.WATER;
		case POTION:
			// Only a bottle whose base potion type is WATER counts, and it counts as water. Every
			// other potion gives null rather than Fluid.POTION.
			PotionMeta potion = (PotionMeta) item.getItemMeta();
			if(potion.getBasePotionData().getType()==PotionType.WATER) {
				return Fluid.WATER;
			}else {
				return null;
			}
		case LAVA_BUCKET:
			return Fluid.LAVA;
		// A magma block is read as lava, and getReturn pairs it with netherrack.
		case MAGMA_BLOCK:
			return Fluid.LAVA;
		case BEETROOT_SOUP:
			return Fluid.BEETROOT_SOUP;
		case RABBIT_STEW:
			return Fluid.RABBIT_STEW;
		case MUSHROOM_STEW:
			return Fluid.MUSHROOM_STEW;
		case MILK_BUCKET:
			return Fluid.MILK;
		default:
			break;
		}
		return null;
	}
	
	/**
	 *@param p player
	 *@param itemInHand
	 *@param typeoffluid
	 */
	
	public static void giveReturn(Player p, ItemStack itemInHand, Fluid typeoffluid) {
		// The result of getReturn is added to the inventory while the main hand is left untouched.
		ItemStack is = getReturn(itemInHand, typeoffluid);
		p.getInventory().addItem(is);
	}
	
	/**
	 *@param p player
	 *@param itemInHand
	 *@param typeoffluid
	 */
	public static void setReturn(Player p, ItemStack itemInHand, Fluid typeoffluid) {
		// The main hand is overwritten with the getReturn result. For example, a held water bucket
		// becomes an empty bucket.
		ItemStack is = getReturn(itemInHand, typeoffluid);
		p.getInventory().setItemInMainHand(is);
	}
	
	/**
	 *@param item
	 *@param typeoffluid
	 *@return ItemStack to return
	 */
	public static ItemStack getReturn(ItemStack item, Fluid typeoffluid) {
		ItemStack is;
		// A filled item maps to its empty container whatever typeoffluid is. An empty container
		// maps to the filled form of typeoffluid when that pairing exists. Anything else becomes
		// AIR.
		Material itemType = item.getType();
		switch (itemType) {
		case WATER_BUCKET:
			is = new ItemStack(Material.BUCKET, 1);
			break;
		case POTION:
			is = new ItemStack(Material.GLASS_BOTTLE, 1);
			break;
		case LAVA_BUCKET:
			is = new ItemStack(Material.BUCKET);
			break;
		case MAGMA_BLOCK:
			is = new ItemStack(Material.NETHERRACK, 1);
			break;
		case BEETROOT_SOUP:
			is = new ItemStack(Material.BOWL, 1);
			break;
		case RABBIT_STEW:
			is = new ItemStack(Material.BOWL, 1);
			break;
		case MUSHROOM_STEW:
			is = new ItemStack(Material.BOWL, 1);
			break;
		case MILK_BUCKET:
			is = new ItemStack(Material.BUCKET, 1);
			break;
		case BUCKET:
			// For example, a bucket with Fluid.LAVA gives a lava bucket, but with BEETROOT_SOUP it
			// gives AIR.
			if(typeoffluid==Fluid.WATER) {
				is = new ItemStack(Material.WATER_BUCKET, 1);
			}else if(typeoffluid==Fluid.MILK) {
				is = new ItemStack(Material.MILK_BUCKET, 1);
			}else if(typeoffluid==Fluid.LAVA) {
				is = new ItemStack(Material.LAVA_BUCKET, 1);
			}else {
				is = new ItemStack(Material.AIR);
			}
			break;
		case GLASS_BOTTLE:
			if(typeoffluid==Fluid.WATER) {
				is= new ItemStack(Material.POTION);
				// The water bottle is built as a POTION item with WATER base data, the form
				// getFluid(ItemStack) accepts back as water.
				PotionMeta meta = (PotionMeta) is.getItemMeta();
				meta.clearCustomEffects();
				meta.setBasePotionData(new PotionData(PotionType.WATER));
				is.setItemMeta(meta);
			}else {
				is = new ItemStack(Material.AIR);
			}
			break;
		case NETHERRACK:
			// Netherrack takes only lava and becomes a magma block, the reverse of the MAGMA_BLOCK
			// case.
			if(typeoffluid==Fluid.LAVA) {
				is = new ItemStack(Material.MAGMA_BLOCK, 1);
			}else {
				is = new ItemStack(Material.AIR);
			}
			break;
		case BOWL:
			// A bowl can be filled only with one of the three soups. Water, milk or lava give AIR.
			if(typeoffluid==Fluid.BEETROOT_SOUP) {
				is = new ItemStack(Material.BEETROOT_SOUP);
			}else if(typeoffluid==Fluid.RABBIT_STEW) {
				is = new ItemStack(Material.RABBIT_STEW);
			}else if(typeoffluid==Fluid.MUSHROOM_STEW) {
				is = new ItemStack(Material.MUSHROOM_STEW);
			}else {
				is = new ItemStack(Material.AIR);
			}
			break;
		// Items that are neither a listed container nor a listed filled item give AIR.
		default:
			is = new ItemStack(Material.AIR);
			break;
		}
		return is;
	}
	
	
	
	
	
	/**@return String of FLuidType */
	public static String toString(Fluid fluid) {
		// Returns the constant's name, or null for no fluid. The default null is never reached while
		// every constant is listed.
		if(fluid==null) return null;
		switch (fluid) {
		case AIR:
			return "AIR";
		case WATER:
			return "WATER";
		case LAVA:
			return "LAVA";
		case BEETROOT_SOUP:
			return "BEETROOT_SOUP";
		case RABBIT_STEW:
			return "RABBIT_STEW";
		case MUSHROOM_STEW:
			return "MUSHROOM_STEW";
		case MILK:
			return "MILK";
		case POTION:
			return "POTION";
		default:
			return null;
		}
	}
	
	/**@param fluid Fluidtype
	 * @return Material nedded for Diplay Entity :)
	 */
	 static Material getFluidBlock(Fluid fluid) {
		// Block worn as a helmet by the display armor stands to look like the fluid. It returns
		// null for no fluid or a constant not listed.
		if(fluid==null) return null;
		switch (fluid) {
		case AIR:
			return Material.AIR;
		case WATER:
			return Material.LAPIS_BLOCK;
		case LAVA:
			return Material.MAGMA_BLOCK;
		case BEETROOT_SOUP:
			return Material.NETHER_WART_BLOCK;
		case RABBIT_STEW:
			return Material.TERRACOTTA;
		case MUSHROOM_STEW:
			return Material.BROWN_MUSHROOM_BLOCK;
		case MILK:
			return Material.QUARTZ_BLOCK;
		case POTION:
			return Material.BUBBLE_CORAL_BLOCK;
		default:
			return null;
		}
	}
	
}
