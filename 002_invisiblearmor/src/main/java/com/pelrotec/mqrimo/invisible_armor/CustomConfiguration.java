/*
 * Holds one YAML file in the plugin's data folder, which is loaded on the first getConfig call and
 * then cached. A missing file gives an empty configuration. saveConfig writes the cached object
 * back and prints I/O failures.
 */
package com.pelrotec.mqrimo.invisible_armor;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * A YAML file in the plugin's data folder; it starts empty when missing.
 */
public class CustomConfiguration {
    private final File file;
    private FileConfiguration config;

    public CustomConfiguration(JavaPlugin plugin, String fileName) {
        this.file = new File(plugin.getDataFolder(), fileName);
    }

    public FileConfiguration getConfig() {
        if (config == null) config = YamlConfiguration.loadConfiguration(file);
        return config;
    }

    public void saveConfig() {
        try {
            getConfig().save(file);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
