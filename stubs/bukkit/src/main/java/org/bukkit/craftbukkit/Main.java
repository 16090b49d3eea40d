/*
 * Stand-in for the Minecraft server's start class. Makes world "world", loads and enables every
 * plug-in on the classpath, then reads console lines from standard input until its end or "stop";
 * after each line the server runs one tick. A line is a console command, or one of these, standing
 * for what a player does:
 *   join <player>                        perm <player> <node>          as <player> <command line>
 *   hold <player> <MATERIAL> [amount]    wear <player> <MATERIAL>
 *   block <x> <y> <z> <MATERIAL> [FACE]  hopper <x> <y> <z> <MATERIAL> [amount]
 *   click <player> <x> <y> <z> <FACE> [off]   break <player> <x> <y> <z>
 *   craft <player> <9 materials or null>      grab <player> <x> <y> <z>   pickup <player> <x> <y> <z>
 *   tick [n]    inv <player>    look <x> <y> <z>
 */
package org.bukkit.craftbukkit;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.block.Hopper;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.inventory.CraftItemEvent;
import org.bukkit.event.player.PlayerArmorStandManipulateEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.inventory.Recipe;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.plugin.PluginManager;

public final class Main {
    private Main() {
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server();
        Bukkit.setServer(server);
        server.start();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
            String[] words = line.trim().split("\\s+");
            if (words[0].isEmpty()) {
                continue;
            }
            try {
                perform(server, words, line.trim());
            } catch (RuntimeException e) {
                server.report("console line '" + line.trim() + "'", e);
            }
            server.tick(1);
        }
        server.stop();
    }

    private static void perform(Server server, String[] a, String line) {
        World world = server.getWorlds().get(0);
        PluginManager events = server.getPluginManager();
        switch (a[0]) {
            case "join":
                server.join(a[1]);
                break;
            case "perm":
                player(a[1]).grantPermission(a[2]);
                break;
            case "as":
                server.dispatchCommand(player(a[1]), line.split("\\s+", 3)[2]);
                break;
            case "hold":
                player(a[1]).getInventory().setItemInMainHand(new ItemStack(Material.valueOf(a[2]), count(a, 3)));
                break;
            case "wear": {
                String name = a[2];
                int slot = name.endsWith("_CHESTPLATE") ? 1 : name.endsWith("_LEGGINGS") ? 2 : name.endsWith("_BOOTS") ? 3 : 0;
                player(a[1]).getInventory().setArmor(slot, new ItemStack(Material.valueOf(name)));
                break;
            }
            case "block": {
                Block block = block(world, a, 1);
                block.setType(Material.valueOf(a[4]));
                if (a.length > 5) {
                    block.setFacing(BlockFace.valueOf(a[5]));
                }
                break;
            }
            case "hopper":
                ((Hopper) block(world, a, 1).getState()).getInventory()
                        .addItem(new ItemStack(Material.valueOf(a[4]), count(a, 5)));
                break;
            case "click":
                click(events, player(a[1]), block(world, a, 2), BlockFace.valueOf(a[5]), a.length > 6 && a[6].equals("off"));
                break;
            case "break": {
                Block block = block(world, a, 2);
                BlockBreakEvent event = new BlockBreakEvent(block, player(a[1]));
                events.callEvent(event);
                if (!event.isCancelled()) {
                    // No items drop here, unlike the game, which drops the block's items when the
                    // break goes ahead.
                    block.setType(Material.AIR);
                }
                break;
            }
            case "craft":
                craft(server, player(a[1]), a);
                break;
            case "grab":
                grab(events, player(a[1]), new Location(world, Double.parseDouble(a[2]), Double.parseDouble(a[3]),
                        Double.parseDouble(a[4])));
                break;
            case "pickup": {
                Player player = player(a[1]);
                Location at = block(world, a, 2).getLocation();
                for (Entity entity : world.getNearbyEntities(at, 1.5, 1.5, 1.5)) {
                    if (entity instanceof Item) {
                        // Picks up without any event, while the game fires EntityPickupItemEvent,
                        // which a plug-in can cancel.
                        player.getInventory().addItem(((Item) entity).getItemStack());
                        entity.remove();
                    }
                }
                break;
            }
            case "tick":
                server.tick(count(a, 1));
                break;
            case "inv":
                System.out.println(a[1] + " inventory " + player(a[1]).getInventory());
                break;
            case "look": {
                Block block = block(world, a, 1);
                System.out.println("block " + block);
                Location center = new Location(world, block.getLocation().getX() + 0.5, block.getLocation().getY() + 0.5,
                        block.getLocation().getZ() + 0.5);
                for (Entity entity : world.getNearbyEntities(center, 3, 3, 3)) {
                    System.out.println("  " + entity);
                }
                break;
            }
            default:
                server.dispatchCommand(server.getConsoleSender(), line);
        }
    }

    /** A right click on a face; unless cancelled, a held block is placed on the neighbour: BlockPlaceEvent. */
    private static void click(PluginManager events, Player player, Block block, BlockFace face, boolean offHand) {
        PlayerInteractEvent event = new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, block, face,
                offHand ? EquipmentSlot.OFF_HAND : EquipmentSlot.HAND);
        events.callEvent(event);
        PlayerInventory inventory = player.getInventory();
        ItemStack item = offHand ? inventory.getItemInOffHand() : inventory.getItemInMainHand();
        if (event.isCancelled() || !item.getType().isBlock()) {
            return;
        }
        // The neighbour is replaced whatever it holds, while the game places only into air or
        // another replaceable block.
        Block placed = block.getRelative(face);
        Material before = placed.getType();
        placed.setType(item.getType());
        BlockPlaceEvent place = new BlockPlaceEvent(placed, block);
        events.callEvent(place);
        if (place.isCancelled()) {
            placed.setType(before);
        } else {
            item.setAmount(item.getAmount() - 1);
        }
    }

    /** Matches a 3x3 grid against the shaped recipes: CraftItemEvent, then the result to the inventory. */
    private static void craft(Server server, Player player, String[] a) {
        for (Iterator<Recipe> recipes = server.recipeIterator(); recipes.hasNext(); ) {
            Recipe recipe = recipes.next();
            if (!(recipe instanceof ShapedRecipe) || !matches((ShapedRecipe) recipe, a)) {
                continue;
            }
            CraftItemEvent event = new CraftItemEvent(recipe, player);
            server.getPluginManager().callEvent(event);
            if (!event.isCancelled()) {
                player.getInventory().addItem(recipe.getResult());
                System.out.println(player.getName() + " crafted " + ((ShapedRecipe) recipe).getKey());
            }
            return;
        }
        System.out.println("No recipe matches");
    }

    private static boolean matches(ShapedRecipe recipe, String[] a) {
        String[] rows = recipe.getShape();
        for (int i = 0; i < 9; i++) {
            // Grid cells are compared one for one with the shape, unmirrored, while the game also
            // accepts a shaped recipe mirrored left to right.
            Material need = recipe.getIngredientMap().get(rows[i / 3].charAt(i % 3));
            Material given = a[2 + i].equals("null") ? Material.AIR : Material.valueOf(a[2 + i]);
            if ((need == null ? Material.AIR : need) != given) {
                return false;
            }
        }
        return true;
    }

    /** Right-clicks the armor stand nearest the point; unless cancelled, hand item and helmet swap. */
    private static void grab(PluginManager events, Player player, Location at) {
        ArmorStand nearest = null;
        for (Entity entity : at.getWorld().getEntities()) {
            if (entity instanceof ArmorStand && (nearest == null
                    || entity.getLocation().distanceSquared(at) < nearest.getLocation().distanceSquared(at))) {
                nearest = (ArmorStand) entity;
            }
        }
        PlayerArmorStandManipulateEvent event = new PlayerArmorStandManipulateEvent(player, nearest);
        events.callEvent(event);
        if (!event.isCancelled()) {
            ItemStack hand = player.getInventory().getItemInMainHand();
            player.getInventory().setItemInMainHand(nearest.getHelmet());
            nearest.setHelmet(hand);
        }
    }

    private static Player player(String name) {
        Player player = Bukkit.getPlayer(name);
        if (player == null) {
            throw new IllegalArgumentException("no player " + name + " is online");
        }
        return player;
    }

    private static Block block(World world, String[] a, int from) {
        return world.getBlockAt(Integer.parseInt(a[from]), Integer.parseInt(a[from + 1]), Integer.parseInt(a[from + 2]));
    }

    private static int count(String[] a, int index) {
        return a.length > index ? Integer.parseInt(a[index]) : 1;
    }
}
