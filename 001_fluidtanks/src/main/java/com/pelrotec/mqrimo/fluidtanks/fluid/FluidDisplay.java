/*
 * Shows a tank's contents to players in two ways. Up to three armor stands, named after the tank's
 * key, wear a block that stands for the fluid and rise as the tank fills. Status text is built
 * from the saved fluid and storage amount. reloadFluid reads the fill ratio and clears all
 * helmets, then fills and raises the stands as the ratio passes 0.5 and 0.9. sendActionBar puts
 * the text in the action bar, while sendOnBlock spawns a packet-only floating name whose id
 * entityID keeps per player and checkHolo destroys. A FluidDisplay must be constructed before
 * sendOnBlock schedules tasks.
 */
package com.pelrotec.mqrimo.fluidtanks.fluid;

import com.pelrotec.mqrimo.fluidtanks.Main;
import com.pelrotec.mqrimo.fluidtanks.storage.StorageCore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.server.v1_13_R2.EntityArmorStand;
import net.minecraft.server.v1_13_R2.EntityPlayer;
import net.minecraft.server.v1_13_R2.IChatBaseComponent;
import net.minecraft.server.v1_13_R2.PacketPlayOutEntityDestroy;
import net.minecraft.server.v1_13_R2.PacketPlayOutSpawnEntityLiving;
import net.minecraft.server.v1_13_R2.PacketPlayOutTitle;
import net.minecraft.server.v1_13_R2.WorldServer;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.craftbukkit.v1_13_R2.CraftWorld;
import org.bukkit.craftbukkit.v1_13_R2.entity.CraftPlayer;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scheduler.BukkitRunnable;

public class FluidDisplay{
	/**
	 * This is the plugin instance that owns scheduled tasks. It stays null until the constructor
	 * runs.
	 */
	private static Main main;
	public FluidDisplay(Main main) {
		FluidDisplay.main = main;
	}
	/**fluid anzeiger neu laden
	 * @param block Fluidtankblock
	 */
	public static void reloadFluid(Block block) {
		Location blocklocation = block.getLocation();
		World world = blocklocation.getWorld();
		int x = blocklocation.getBlockX();
		int y = blocklocation.getBlockY();
		int z = blocklocation.getBlockZ();
		
		/* ARMRORSTAND FIND */
		Location searchLocation  = new Location(world, x + 0.5, y - 1.65, z + 0.5);
		
		// getNearbyEntities takes half-sizes, so this box has zero width on x and z and reaches 2
		// blocks up and down from y-1.65. It therefore only catches entities on the block's centre
		// column.
		List<Entity> entities = (List<Entity>) searchLocation.getWorld().getNearbyEntities(searchLocation, 0, 2, 0);
		List<ArmorStand> fluid = new ArrayList<ArmorStand>();
		int cnt =0;
		for(Entity e:entities) {
			if(e.getCustomName()!=null) {
				// A stand belongs to this tank when its custom name equals the tank's key prefix.
				// The search stops at the third match.
				if(e.getCustomName().equalsIgnoreCase("w-"+ world.getName() + "x-" + x + "y-" + y + "z-" + z)) {
					if (e instanceof ArmorStand) {
						fluid.add((ArmorStand) e);
						if(++cnt==3){
							break;
						}
					}
				}
			}
		}
		/*RESET*/
		ItemStack air = new ItemStack(Material.AIR);
		// All helmets are cleared first, so stands that are not refilled below stay empty when the
		// level drops.
		for(ArmorStand as:fluid) {
			as.setHelmet(air);
		}
		// The stored amount is divided by the tank maximum from StorageCore. For example, 300 of
		// 1000 gives 0.3.
		double fillRatio = Main.save.getDouble("w-" + world.getName() + "x-" + x + "y-" + y + "z-" + z + ".Storage") / StorageCore.getStorageMaxSize(block);
		Material material = FluidCore.getFluidBlock(FluidCore.getFluid(block));
		// With no recognized fluid, the stands keep empty helmets and are not moved.
		if(material==null) {return;}//NULL PREVENTER
		/*SET*/
		ItemStack helmet = new ItemStack(material);
		/*BASE*/
		ArmorStand as = fluid.get(0);
		as.setHelmet(helmet);
		// The base stand rises with the fill but is capped at +0.5; for example fillRatio 0.3 puts it at
		// y-0.84.
		Location fluidlocation = new Location(world,x + 0.5, y -1.14 + fillRatio,z + 0.5);
		if(fillRatio>=0.5) {
			fluidlocation = new Location(world,x + 0.5, y -1.14 +0.5,z + 0.5);
		}
		as.teleport(fluidlocation);
		/* STEP 1*/
		if(fillRatio<0.5) {
			// Below 0.5, the two upper stands are parked at y-1.1 with empty helmets.
			fluid.get(1).teleport(new Location(world,x + 0.5, y -1.1 ,z + 0.5));
			fluid.get(2).teleport(new Location(world,x + 0.5, y -1.1 ,z + 0.5));
			return;
		}
		as = fluid.get(1);
		as.setHelmet(helmet);
		// For example, at fillRatio 0.7 the base sits at y-0.64 and this stand at y-0.44, while
		// the third is parked at y-1.1.
		fluidlocation = new Location(world,x + 0.5, y -1.14 + fillRatio,z + 0.5);
		// The second stand is capped at +0.9. The third follows fillRatio without a cap.
		if(fillRatio>=0.9) {
			fluidlocation = new Location(world,x + 0.5, y -1.14 +0.9,z + 0.5);
		}
		as.teleport(fluidlocation);
		/* STEP 2*/
		if(fillRatio<0.9) {
			fluid.get(2).teleport(new Location(world,x + 0.5, y -1.1 ,z + 0.5));
			return;
		}
		as = fluid.get(2);
		as.setHelmet(helmet);
		// At fillRatio 1.0 the three stands sit at y-0.64, y-0.24 and y-0.14.
		fluidlocation = new Location(world,x + 0.5, y -1.14 + fillRatio,z + 0.5);
		as.teleport(fluidlocation);	
	};
	
	/**
	 * Holds the id of the packet-only hologram last sent to each player. A player has at most one
	 * entry, and checkHolo removes it.
	 */
	private static Map<Player, Integer> entityID = new HashMap<>();
	
	/**Titel des spielers auf infos wechslen
	 * @param player
	 * @param block Fluidtankblock
	 */
	public static void sendActionBar(Player player, Block block){
		Location blocklocation = block.getLocation();
		World world = blocklocation.getWorld();
		int x = blocklocation.getBlockX();
		int y = blocklocation.getBlockY();
		int z = blocklocation.getBlockZ();
		
		double storage = Main.save.getDouble("w-"+world.getName()+"x-" + x + "y-" + y + "z-" + z + ".Storage");
		// The int cast truncates, so 99.9% shows as 99.
		int barsize = (int)(storage/StorageCore.getStorageMaxSize(block)*100);
		
		// The getFluid result is concatenated directly, so it shows the enum name, or null when no
		// fluid is recognized.
		String str = ChatColor.AQUA + "Fluid: "+ ChatColor.WHITE + FluidCore.getFluid(block) + ChatColor.AQUA+" || "+ChatColor.AQUA + "Storage: " + ChatColor.WHITE + barsize + "%("+(int)storage+")";
		CraftPlayer cPlayer = (CraftPlayer) player;
		EntityPlayer ePlayer = cPlayer.getHandle();
		// The text is sent as an ACTIONBAR title packet through the server internals, so nothing
		// is spawned in the world.
		IChatBaseComponent message = IChatBaseComponent.ChatSerializer.a("{\"text\": \"" + str + "\"}");
		PacketPlayOutTitle title = new PacketPlayOutTitle(PacketPlayOutTitle.EnumTitleAction.ACTIONBAR ,message);
		ePlayer.playerConnection.sendPacket(title);
	}
	
	/**holagramm auf block spawnen
	 * @param block Tank
	 * @param player
	 */
	public static void sendOnBlock(Block block, Player player){
		Location blocklocation = block.getLocation();
		World world = blocklocation.getWorld();
		int x = blocklocation.getBlockX();
		int y = blocklocation.getBlockY();
		int z = blocklocation.getBlockZ();
		
		double storage = Main.save.getDouble("w-"+world.getName()+"x-" + x + "y-" + y + "z-" + z + ".Storage");
		// This is the same percentage as in sendActionBar. For example, storage 250 of 1000 shows
		// 25%(250).
		int barsize = (int)(storage/StorageCore.getStorageMaxSize(block)*100);
		
		String str = ChatColor.AQUA + "Fluid: "+ ChatColor.WHITE + FluidCore.getFluid(block) + ChatColor.AQUA+" || "+ChatColor.AQUA + "Storage: " + ChatColor.WHITE + barsize + "%("+(int)storage+")";
		// Any earlier hologram for this player is removed at once, before the new one is built a
		// tick later.
		checkHolo(player);
		/* Packet */
		BukkitRunnable task = new BukkitRunnable(){
			@Override
			public void run() {
				EntityPlayer entityPlayer = ((CraftPlayer) player).getHandle();
		        WorldServer worldServer = ((CraftWorld) world).getHandle();

		        // The stand is constructed but never added to the world, so it exists only as the
		        // entity spawned on this player's client.
		        EntityArmorStand armorStand = new EntityArmorStand(worldServer);
		        IChatBaseComponent message = IChatBaseComponent.ChatSerializer.a("{\"text\": \"" + str + "\"}");

		        armorStand.setCustomName(message);
		        armorStand.setCustomNameVisible(true);
		        armorStand.setNoGravity(true);
		        armorStand.setInvisible(true);
		        armorStand.setLocation(x + 0.5 ,  y-1 , z + 0.5, 0.0f, 0.0f);

		        PacketPlayOutSpawnEntityLiving entityLivingPacket = new PacketPlayOutSpawnEntityLiving(armorStand);

		        entityPlayer.playerConnection.sendPacket(entityLivingPacket);
		        // A hologram spawned in the same tick by an earlier call is destroyed before its id
		        // is replaced.
		        checkHolo(player);
		        entityID.put(player, armorStand.getId());
				BukkitRunnable task = new BukkitRunnable(){
					@Override
					public void run() {
						// This runs 100 ticks later and removes the hologram only if it is still
						// the player's current one. A newer hologram sent in between is left
						// alone. The Integer from the map is unboxed for the comparison with
						// getId.
						if(entityID.containsKey(player) && entityID.get(player) == armorStand.getId()){
							checkHolo(player);
						}
					}
                    
	        	};
	        	task.runTaskLater(main, 100L);  
			}
                    
        	};
        	// The build is scheduled one tick later on the server's main thread.
        	task.runTaskLater(main, 1L);
	}
	
	private static void checkHolo(Player player) {
            // When no hologram is recorded, nothing happens. Otherwise only this player's client
            // is told to destroy it, and the id is forgotten.
            if(entityID.containsKey(player)){
                   EntityPlayer entityPlayer = ((CraftPlayer) player).getHandle();
                   PacketPlayOutEntityDestroy entityDestroyPacket = new PacketPlayOutEntityDestroy(entityID.get(player));
                   entityPlayer.playerConnection.sendPacket(entityDestroyPacket);
                   entityID.remove(player);
            }
	}
}
