/*
 * Runs a Bukkit plugin that loads config.yml and save.yml into public static fields, registers the
 * event listeners and a tank crafting recipe, and then starts a hopper-driven fill and drain loop.
 * Each top-level key in save.yml is one placed tank, written as "w-<world>x-<x>y-<y>z-<z>", with
 * child values .FluidType and .Storage. Every eight ticks the loop reads those keys, takes one
 * item from a hopper above a tank, updates the tank's values, saves the file, redraws the tank and
 * puts the return item into the hopper below. The /ft commands reload both files and the recipe,
 * or give tank items built by getTankItemStack. canBuild lets callers check WorldGuard without an
 * instance.
 */
package com.pelrotec.mqrimo.fluidtanks;

import com.pelrotec.mqrimo.fluidtanks.Libs.CustomConfiguration;
import com.pelrotec.mqrimo.fluidtanks.events.CheatEvent;
import com.pelrotec.mqrimo.fluidtanks.events.CraftEvent;
import com.pelrotec.mqrimo.fluidtanks.events.FluidAddEvent;
import com.pelrotec.mqrimo.fluidtanks.events.GradeupEvent;
import com.pelrotec.mqrimo.fluidtanks.events.PickOutEvent;
import com.pelrotec.mqrimo.fluidtanks.events.PlaceEvent;
import com.pelrotec.mqrimo.fluidtanks.fluid.Fluid;
import com.pelrotec.mqrimo.fluidtanks.fluid.FluidCore;
import com.pelrotec.mqrimo.fluidtanks.fluid.FluidDisplay;
import com.pelrotec.mqrimo.fluidtanks.storage.StorageCore;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.block.Hopper;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.Recipe;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

public class Main extends JavaPlugin implements Listener {
	/**
	 * Wraps config.yml; reloading it goes through onCommand, which also replaces the config field.
	 */
	private static CustomConfiguration cfile;
	/**
	 * Replaced on each reload, so a reference kept from before a reload points at the old values.
	 */
	public static FileConfiguration config;
	public static CustomConfiguration sfile;
	public static FileConfiguration save;
	/**
	 * Set only once, in onEnable, when a plugin named WorldGuard in any letter case is present; a
	 * reload never changes it.
	 */
	private static boolean checkWG = false;

	/**
	 * コンフィグ読み込み・イベント登録・ブロック表示・定期処理実行
	 */
	public void onEnable() {
		// Both files are loaded before anything else because loadRecipe reads config and the
		// transfer loop reads save.
		cfile = new CustomConfiguration(this);
		cfile.saveDefaultConfig();
		config = cfile.getConfig();
		sfile = new CustomConfiguration(this, "save.yml");
		sfile.saveDefaultConfig();
		save = sfile.getConfig();
		getServer().getPluginManager().registerEvents(new PlaceEvent(this),
				this);
		getServer().getPluginManager().registerEvents(new FluidAddEvent(this),
				this);
		getServer().getPluginManager().registerEvents(new PickOutEvent(this),
				this);
		getServer().getPluginManager().registerEvents(new GradeupEvent(this),
				this);
		getServer().getPluginManager().registerEvents(new CraftEvent(), this);
		getServer().getPluginManager().registerEvents(new CheatEvent(), this);

		// The loop stops at the first plugin whose name matches WorldGuard.
		for (Plugin plugin : Bukkit.getPluginManager().getPlugins()) {
			if (plugin.getName().equalsIgnoreCase("WorldGuard")) {
				Bukkit.getConsoleSender().sendMessage(
						"[FluidTanks] " + ChatColor.GREEN + "Linked: WorldGuard");
				checkWG = true;
				break;
			}
		}
		new FluidDisplay(this);
		//Entity除去
		// Display entities from an earlier run are removed by name. Any entity whose custom name
		// contains aqua "Fluid" is deleted, whether or not this plugin made it.
		for (World world : Bukkit.getServer().getWorlds()) {
		    for (Entity entity : world.getEntities()) {
		    	if(entity.getCustomName() == null) continue;
		    	if(entity.getCustomName().contains(ChatColor.AQUA+"Fluid")) {
		    		entity.remove();
		    	}
		    }
		}
		// The recipe and the loop start last, once both configuration views are set.
		loadRecipe();
		regularly();
	}

	//インスタンス生成せずにWorldGuardチェックのみを取り出すために使う
	public static boolean canBuild(Location location, Player p, String flag) {
		// Without WorldGuard every location counts as buildable and the flag is ignored.
		if (checkWG) {
			return (WGProtect.canBuild(location, p, flag));
		}
		return (true);
	}

	/**
	 * 8tickごとに、保存済みの各タンクについて、上に下向きのハッパー、下に空きのあるハッパーがある場合、
	 * 上のハッパーのアイテムでタンクへの流体の加算/取り出しを行い、返却アイテムを下のハッパーへ送る。
	 */

	private void regularly() {
		// This is a one-shot task that calls regularly() again when it finishes, so each pass
		// starts eight ticks after the previous one ends rather than on a fixed timer.
		new BukkitRunnable() {
			@Override
			public void run() {
				Set<String> keys = save.getKeys(false);
				for (String key : keys) {
					// Example: the key "w-worldx-10y-64z--5" gives the world "world", x 10, y 64
					// and z -5, because splitting on "z-" leaves "-5", which parses as negative.
					String worldName = key.split("w-")[1].split("x-")[0];
					World world = Bukkit.getWorld(worldName);
					// A tank in a world that is not loaded is skipped, so the other tanks go on.
					if (world == null) {
						continue;
					}
					int x = Integer.parseInt(key.split("x-")[1].split("y-")[0]);
					int y = Integer.parseInt(key.split("y-")[1].split("z-")[0]);
					int z = Integer.parseInt(key.split("z-")[1]);
					Location belowLocation = new Location(world, x, y - 1, z);
					Block belowBlock = belowLocation.getBlock();
					// The hopper below is checked first, since a tank with no place for the return
					// item is never changed.
					if (!(belowBlock.getType() == Material.HOPPER)) {
						continue;
					}
					Hopper toHopper = (Hopper) belowLocation.getBlock().getState();
					Inventory toInv = toHopper.getInventory();
					if (!hasEmpty(toInv)) {
						continue;
					}

					Location tankLocation = new Location(world, x, y, z);
					Block tank = tankLocation.getBlock();
					Fluid fluid = FluidCore.getFluid(tank);
					// A null fluid means the block at the saved spot is no longer a tank.
					if (fluid == null) {
						continue;
					}

					Location aboveLocation = new Location(world, x, y + 1, z);
					Block aboveBlock = aboveLocation.getBlock();
					if (!(aboveBlock.getType() == Material.HOPPER)) {
						continue;
					}
					Hopper fromHopper = (Hopper) aboveLocation.getBlock().getState();
					//ハッパーの方向
					org.bukkit.material.Hopper fromHopperData = (org.bukkit.material.Hopper) aboveLocation.getBlock()
							.getState()
							.getData();
					// Only a hopper above that points down into the tank feeds it.
					if (!(fromHopperData.getFacing() == BlockFace.DOWN)) {
						continue;
					}
					Inventory fromInv = fromHopper.getInventory();
					ItemStack[] fromItems = fromInv.getStorageContents();
					ItemStack resultItem = null;
					// The first non-null stack is chosen if it holds no fluid, or if the tank
					// still has free space, and if it also has a non-AIR return item for this
					// tank's fluid. When the tank is full, only fluid-less containers can still
					// match.
					for (ItemStack fromItem : fromItems) {
						if (fromItem == null) continue;
						//条件 流体を持たないアイテム、またはタンクに空きがある時 && 返却アイテムがある場合アイテムをセット
						if ((FluidCore.getFluid(fromItem) == null || !(StorageCore
								.getFreeStorage(tank) == 0)) && FluidCore
								.getReturn(fromItem, fluid).getType() != Material.AIR) {
							resultItem = fromItem;
							break;
						}
					}
					//セットしたアイテムが全く異なる流体の場合保存しない(タンク内流体以外のものは保存しない)
					if (resultItem != null) {
						// A fluid-less item draws from the tank. The amount needed comes from a
						// single item of the same type; if the tank holds less, nothing is taken.
						// Example: with 1000 stored and 1000 needed, Storage becomes 0 and
						// FluidType is reset to AIR.
						if (FluidCore.getFluid(resultItem) == null) {
							//アイテムが流体を持たない場合(タンクから取り出す)
							int needFluid = StorageCore
									.getNeedStorage(new ItemStack(resultItem.getType()), fluid);
							int tankFluid = StorageCore.storageSize(tank);
							if (tankFluid < needFluid) continue;
							tankFluid = tankFluid - needFluid;
							save.set("w-" + world.getName() + "x-" + x + "y-" + y + "z-" + z + ".Storage",
									tankFluid);
							if (tankFluid == 0) {
								save.set("w-" + world.getName() + "x-" + x + "y-" + y + "z-" + z + ".FluidType",
										"AIR");
							}
						} else if (fluid.equals(FluidCore.getFluid(resultItem)) || fluid
								.equals(Fluid.AIR)) {
							save.set("w-" + world.getName() + "x-" + x + "y-" + y + "z-" + z + ".FluidType",
									FluidCore.toString(FluidCore.getFluid(resultItem)));
							//空き容量を超える場合は満杯にする
							if (StorageCore.getNeedStorage(resultItem) > StorageCore
									.getFreeStorage(tank)) {
								if (StorageCore.getFreeStorage(tank) == 0) continue;
								save.set("w-" + world.getName() + "x-" + x + "y-" + y + "z-" + z + ".Storage",
										StorageCore.getStorageMaxSize(tank));
							} else {
								// Otherwise the item's amount is added to the Storage value read
								// back from save.
								save.set("w-" + world.getName() + "x-" + x + "y-" + y + "z-" + z + ".Storage",
										save.getInt(
												"w-" + world.getName() + "x-" + x + "y-" + y + "z-" + z + ".Storage") + StorageCore
												.getNeedStorage(resultItem));
							}
						} else continue;
						// Only the paths that changed the tank reach this line, so every skipped
						// case leaves the file unsaved and the item in place.
						sfile.saveConfig();
						FluidDisplay.reloadFluid(tank);
						// The return item is built with the fluid read before the change; after a
						// fill into an empty tank, that fluid is AIR.
						ItemStack item = FluidCore.getReturn(new ItemStack(resultItem),
								fluid);
						toHopper.getInventory().addItem(item);
						// One item is taken per tank per pass.
						resultItem.setAmount(resultItem.getAmount() - 1);
					}
				}
				// The next pass is scheduled after every tank has been checked, whatever each one
				// did.
				regularly();
			}
		}.runTaskLater(this, 8L);
	}

	/**
	 * /ft getTank TankLV(0~5) ・ /ft give <player名> TankLV(0~5)
	 * で指定TankLVのタンクが手に入る
	 */
	@Override
	public boolean onCommand(CommandSender sender,
	                         Command cmd,
	                         String label,
	                         String[] args
	) {
		Player p;
		// Any other label, or no arguments, ends the command without a message.
		if (!(label.equalsIgnoreCase("ft"))) return true;
		if (args.length < 1) return true;
		if (args[0].equalsIgnoreCase("reload")) {
			// The console bypasses the permission check; only players are checked.
			if (sender instanceof Player && !sender.hasPermission("fluidtanks.reload")) {
				sender.sendMessage(ChatColor.BLUE + "[FluidTanks] " + ChatColor.RED + "PermissionError!");
				return true;
			}
			cfile.reloadConfig();
			config = cfile.getConfig();
			sfile.reloadConfig();
			save = sfile.getConfig();
			// Only the tank recipe is removed before it is registered again; the server's other
			// recipes stay.
			NamespacedKey tankKey = new NamespacedKey(this, "SimpleTank");
			// The old tank recipe is removed by its key before loadRecipe adds it again under the
			// same key.
			Iterator<Recipe> recipes = Bukkit.recipeIterator();
			while (recipes.hasNext()) {
				Recipe recipe = recipes.next();
				if (recipe instanceof ShapedRecipe && ((ShapedRecipe) recipe).getKey().equals(tankKey)) {
					recipes.remove();
				}
			}
			loadRecipe();
			sender.sendMessage(ChatColor.BLUE + "[FluidTanks] " + ChatColor.GREEN + "Config Reload!");
			return true;
		}
		if (args[0].equalsIgnoreCase("give")) {
			if (sender instanceof Player && !sender.hasPermission("fluidtanks.give")) {
				sender.sendMessage(ChatColor.BLUE + "[FluidTanks] " + ChatColor.RED + "PermissionError!");
				return true;
			}
			if (args.length < 2) {
				sender.sendMessage(ChatColor.BLUE + "[FluidTanks] " + ChatColor.RED + "Usage: /ft give <player> <1~5(TankLevel)");
				return true;
			}
			int i;
			// The level defaults to 1. Numbers outside 0–5 still parse, and getTankItemStack then
			// returns a plain AIR stack.
			if (args.length < 3) {
				i = 1;
			} else {
				try {
					i = Integer.parseInt(args[2]);
				} catch (NumberFormatException e) {
					sender.sendMessage(ChatColor.BLUE + "[FluidTanks] " + ChatColor.RED + "*Command Error!");
					sender.sendMessage(ChatColor.BLUE + "[FluidTanks] " + ChatColor.RED + "The third argument is a number.");
					return true;
				}
			}
			ItemStack tank = getTankItemStack(i);
			try {
				// For a name with no online player, getPlayer returns null, and the resulting
				// exception from addItem is reported as an invalid player.
				p = Bukkit.getPlayer(args[1]);
				p.getInventory().addItem(tank);
			} catch (Exception e) {
				sender.sendMessage(ChatColor.BLUE + "[FluidTanks] " + ChatColor.RED + "*Command Error!");
				sender.sendMessage(ChatColor.BLUE + "[FluidTanks] " + ChatColor.RED + "Invalid player.");
				return true;
			}
			return true;
		}
		// getTank and the usage text need a player, so the console gets no reply here.
		if (!(sender instanceof Player)) return true;
		p = (Player) sender;
		// Any subcommand other than getTank prints the usage lines.
		if (!(args[0].equalsIgnoreCase("getTank"))) {
			p.sendMessage(ChatColor.BLUE + "-------------------------------------------");
			p.sendMessage(ChatColor.WHITE + "・" + ChatColor.AQUA + "/ft reload");
			p.sendMessage(ChatColor.WHITE + "・" + ChatColor.AQUA + "/ft getTank <0~5(TankLevel)");
			p.sendMessage(ChatColor.WHITE + "・" + ChatColor.AQUA + "/ft give <player> <0~5(TankLevel)");
			p.sendMessage(ChatColor.BLUE + "-------------------------------------------");
			return true;
		} else {
			if (p.hasPermission("fluidtanks.gettank")) {
				int i;
				if (args.length < 2) {
					i = 1;
				} else {
					try {
						// For getTank the level is the second argument, and it defaults to 1 here
						// as well.
						i = Integer.parseInt(args[1]);
					} catch (NumberFormatException e) {
						sender.sendMessage(ChatColor.BLUE + "[FluidTanks] " + ChatColor.RED + "*Command Error!");
						sender.sendMessage(ChatColor.BLUE + "[FluidTanks] " + ChatColor.RED + "The third argument is a number.");
						return true;
					}
				}
				ItemStack tank = getTankItemStack(i);
				p.getInventory().addItem(tank);
				return true;
			}
			sender.sendMessage(ChatColor.BLUE + "[FluidTanks] " + ChatColor.RED + "PermissionError!");
			return true;
		}
	}

	/**
	 * config.ymlのRecipe値からタンクレシピをロード 0はCreative用でレシピなし
	 */
	private void loadRecipe() {
		// The recipe always makes a Lv1 tank; other levels have no recipe.
		ItemStack tank = getTankItemStack(1);
		ShapedRecipe r = new ShapedRecipe(new NamespacedKey(this, "SimpleTank"), tank);
		// Each grid cell has its own character, so the nine config entries map to the nine cells
		// one for one.
		r.shape("123", "456", "789");

		char[] chars = new char[]{
				'1', '2', '3', '4', '5', '6', '7', '8', '9'
		};
		for (int i = 0; i < 9; i++) {
			String itemName;
			// Each TankRecipe.LineN holds three names split by "|". Indexes 0–2 read Line1, 3–5
			// read Line2 at i-3 and 6–8 read Line3 at i-6. For example,
			// "IRON_INGOT|GLASS|IRON_INGOT" fills one row.
			if (i <= 2) {
				itemName = config.getString("TankRecipe.Line1").split("\\|")[i];
			} else if (i <= 5) {
				itemName = config.getString("TankRecipe.Line2").split("\\|")[i - 3];
			} else {
				itemName = config.getString("TankRecipe.Line3").split("\\|")[i - 6];
			}
			// "null" in any letter case leaves the cell empty. "NAME:n" uses the material's data
			// with durability n, and any other text is looked up by material name.
			if (itemName.equalsIgnoreCase("null")) {
				r.setIngredient(chars[i], Material.AIR);
			} else if (itemName.contains(":")) {
				ItemStack item = new ItemStack(Material.matchMaterial(itemName.split(":")[0]));
				item.setDurability(Short.parseShort(itemName.split(":")[1]));
				r.setIngredient(chars[i], item.getData());
			} else {
				r.setIngredient(chars[i], Material.matchMaterial(itemName));
			}
		}
		Bukkit.addRecipe(r);
	}

	/**
	 * i番目のタンクのItemStackを返す
	 */
	private ItemStack getTankItemStack(int i) {
		// For an unknown level the AIR stack is returned as it is, since AIR has no item meta.
		ItemStack tank = new ItemStack(Material.AIR);
		String str = null;
		// Each known level sets a glass colour and a display name before the shared meta code
		// below runs.
		switch (i) {
			case 0: {
				tank = new ItemStack(Material.PURPLE_STAINED_GLASS, 1);
				str = ChatColor.LIGHT_PURPLE + "FluidTank" + ChatColor.DARK_PURPLE + ChatColor.BOLD + " Creative";
				break;
			}
			case 1: {
				tank = new ItemStack(Material.WHITE_STAINED_GLASS, 1);
				str = ChatColor.GRAY + "FluidTank Lv1";
				break;
			}
			case 2: {
				tank = new ItemStack(Material.LIGHT_GRAY_STAINED_GLASS, 1);
				str = ChatColor.DARK_GRAY + "FluidTank Lv2";
				break;
			}
			case 3: {
				tank = new ItemStack(Material.YELLOW_STAINED_GLASS, 1);
				str = ChatColor.YELLOW + "FluidTank Lv3";
				break;
			}
			case 4: {
				tank = new ItemStack(Material.LIGHT_BLUE_STAINED_GLASS, 1);
				str = ChatColor.AQUA + "FluidTank Lv4";
				break;
			}
			case 5: {
				tank = new ItemStack(Material.BLACK_STAINED_GLASS, 1);
				str = ChatColor.BLACK + "FluidTank Lv5";
				break;
			}
			default:
				return tank;
		}

		ItemMeta meta = tank.getItemMeta();
		meta.setDisplayName(str);
		// A new tank's lore always starts at fluid AIR and storage 0.
		List<String> lore = new ArrayList<String>();
		lore.add(ChatColor.AQUA + "Fluid: " + ChatColor.WHITE + "AIR");
		lore.add(ChatColor.AQUA + "Storage: " + ChatColor.WHITE + "0");
		meta.setLore(lore);
		tank.setItemMeta(meta);
		return tank;
	}

	/**
	 * Returns true only if some storage slot is null; a partly filled stack that could still take
	 * more does not count as space.
	 */
	private boolean hasEmpty(Inventory inventory) {
		ItemStack[] items = inventory.getStorageContents();
		for (ItemStack item : items) {
			if (item == null) {
				return true;
			}
		}
		return false;
	}
}
