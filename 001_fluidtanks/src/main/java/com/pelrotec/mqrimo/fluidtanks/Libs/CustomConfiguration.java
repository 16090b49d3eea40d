/*
 * Wraps one YAML file in the plugin's data folder. saveDefaultConfig copies the bundled resource
 * only when the file is absent. getConfig loads the file on its first call and caches it.
 * saveConfig writes the cached object back and prints I/O failures instead of throwing them.
 */
package com.pelrotec.mqrimo.fluidtanks.Libs;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * A YAML file in the plugin's data folder, copied from the jar on first use.
 */
public class CustomConfiguration {
	private final JavaPlugin plugin;
	private final String fileName;
	private final File file;
	private FileConfiguration config;

	public CustomConfiguration(JavaPlugin plugin) {
		this(plugin, "config.yml");
	}

	public CustomConfiguration(JavaPlugin plugin, String fileName) {
		this.plugin = plugin;
		this.fileName = fileName;
		this.file = new File(plugin.getDataFolder(), fileName);
	}

	public void saveDefaultConfig() {
		if (!file.exists()) {
			plugin.saveResource(fileName, false);
		}
	}

	public FileConfiguration getConfig() {
		if (config == null) {
			reloadConfig();
		}
		return config;
	}

	public void reloadConfig() {
		// This makes a new object, so configurations taken from earlier getConfig calls keep their
		// old values.
		config = YamlConfiguration.loadConfiguration(file);
	}

	public void saveConfig() {
		try {
			getConfig().save(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
