/*
 * Stand-in for the Minecraft server (Bukkit's Server with CraftServer's work): one world, the online
 * players, the plug-ins found in every plugin.yml on the classpath, recipes (the game's own
 * diamond_block among them), commands and a tick counter that runs scheduled tasks. Exceptions in
 * handlers, tasks and commands are printed and the server goes on.
 */
package org.bukkit;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.craftbukkit.v1_13_R2.CraftWorld;
import org.bukkit.craftbukkit.v1_13_R2.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.Recipe;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
    private final List<World> worlds = new ArrayList<>();
    private final List<Player> players = new ArrayList<>();
    private final PluginManager pluginManager = new PluginManager();
    private final Map<String, JavaPlugin> commands = new HashMap<>();
    private final List<Recipe> recipes = new ArrayList<>();
    private final ConsoleCommandSender console = new ConsoleCommandSender();
    private final Map<Long, List<Runnable>> tasks = new HashMap<>();
    private long currentTick;
    private int lastEntityId;

    /** Makes world "world", then loads every plug-in on the classpath and enables them. */
    public void start() throws Exception {
        worlds.add(new CraftWorld("world"));
        addRecipe(new ShapedRecipe(NamespacedKey.minecraft("diamond_block"), new ItemStack(Material.DIAMOND_BLOCK))
                .shape("###", "###", "###").setIngredient('#', Material.DIAMOND));
        for (URL url : Collections.list(getClass().getClassLoader().getResources("plugin.yml"))) {
            Map<String, Object> description;
            try (InputStream in = url.openStream()) {
                description = new Yaml().load(in);
            }
            JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main"), true,
                    getClass().getClassLoader()).getDeclaredConstructor().newInstance();
            plugin.init(this, (String) description.get("name"), url);
            pluginManager.addPlugin(plugin);
            Object names = description.get("commands");
            if (names instanceof Map) {
                for (Object name : ((Map<?, ?>) names).keySet()) {
                    commands.put(name.toString().toLowerCase(), plugin);
                }
            }
        }
        for (Plugin plugin : pluginManager.getPlugins()) {
            console.sendMessage("[" + plugin.getName() + "] Enabling " + plugin.getName());
            try {
                ((JavaPlugin) plugin).onEnable();
            } catch (RuntimeException e) {
                report("enabling " + plugin.getName(), e);
            }
        }
    }

    public void stop() {
        // A failing onDisable ends this loop and skips the plug-ins after it, while Bukkit's
        // plug-in manager logs the error and goes on disabling the rest.
        for (Plugin plugin : pluginManager.getPlugins()) {
            console.sendMessage("[" + plugin.getName() + "] Disabling " + plugin.getName());
            ((JavaPlugin) plugin).onDisable();
        }
    }

    public void report(String what, Throwable error) {
        System.out.println("[Server] Exception in " + what + ": " + error);
        error.printStackTrace();
    }

    public List<World> getWorlds() {
        return new ArrayList<>(worlds);
    }

    public World getWorld(String name) {
        for (World world : worlds) {
            if (world.getName().equals(name)) {
                return world;
            }
        }
        return null;
    }

    /** A player joins the first world: PlayerJoinEvent. */
    public Player join(String name) {
        Player player = new CraftPlayer(name, new Location(worlds.get(0), 0, 64, 0));
        players.add(player);
        System.out.println(name + " joined the game");
        pluginManager.callEvent(new PlayerJoinEvent(player));
        return player;
    }

    public Collection<Player> getOnlinePlayers() {
        return Collections.unmodifiableList(players);
    }

    public Player getPlayer(String name) {
        for (Player player : players) {
            // Exact names only, ignoring case, while Bukkit's getPlayer also falls back to the
            // online player whose name best starts with the given text.
            if (player.getName().equalsIgnoreCase(name)) {
                return player;
            }
        }
        return null;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public ConsoleCommandSender getConsoleSender() {
        return console;
    }

    /** Refuses a second recipe under a key already taken, as the game's recipe list does. */
    public boolean addRecipe(Recipe recipe) {
        // Each recipe is cast to ShapedRecipe, so another recipe type throws ClassCastException,
        // while the real server also takes shapeless and furnace recipes.
        NamespacedKey key = ((ShapedRecipe) recipe).getKey();
        for (Recipe known : recipes) {
            if (((ShapedRecipe) known).getKey().equals(key)) {
                throw new IllegalStateException("Duplicate recipe ignored with ID " + key);
            }
        }
        return recipes.add(recipe);
    }

    /** The live list: removing through the iterator removes the recipe. */
    public Iterator<Recipe> recipeIterator() {
        return recipes.iterator();
    }

    public int nextEntityId() {
        return ++lastEntityId;
    }

    /** Runs the command line as its sender typed it, without the slash. */
    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.trim().split("\\s+");
        JavaPlugin owner = commands.get(words[0].toLowerCase());
        if (owner == null) {
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
            return false;
        }
        try {
            // The result of onCommand is dropped and plugin.yml aliases and permissions are not
            // used, while Bukkit sends the command's usage text when onCommand returns false.
            owner.onCommand(sender, new Command(words[0]), words[0], Arrays.copyOfRange(words, 1, words.length));
        } catch (RuntimeException e) {
            report("command '" + commandLine + "'", e);
        }
        return true;
    }

    public void runTaskLater(Runnable task, long delay) {
        tasks.computeIfAbsent(currentTick + Math.max(1, delay), tick -> new ArrayList<>()).add(task);
    }

    public void tick(int count) {
        for (int i = 0; i < count; i++) {
            List<Runnable> due = tasks.remove(++currentTick);
            for (Runnable task : due == null ? Collections.<Runnable>emptyList() : due) {
                try {
                    task.run();
                } catch (RuntimeException e) {
                    report("task", e);
                }
            }
        }
    }
}
