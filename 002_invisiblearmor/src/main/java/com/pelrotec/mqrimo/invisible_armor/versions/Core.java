package com.pelrotec.mqrimo.invisible_armor.versions;

import com.pelrotec.mqrimo.invisible_armor.CustomConfiguration;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class Core {
    /**
     * Each player maps to a set of players. There is no default entry, so a player who was never
     * put here has no set.
     */
    private Map<Player, Set<Player>> map = new HashMap<>();
    private CustomConfiguration sfile;
    private FileConfiguration save;

    /**
     * Shorthand that always passes true for the server flag.
     */
    public void invArmor(Player player, Player victim) {
        invArmor(player, victim, true);
    }

    public void showArmor(Player player, Player victim, boolean show) {
    }

    public void setSave(FileConfiguration save){this.save = save;}

    public void invArmor(Player allSeer, Player player, boolean server) {
    }
    


    /**
     * Returns the live map, not a copy, so changes made by callers change this Core's state.
     */
    public Map<Player, Set<Player>> get() {
        return map;
    }

    /**
     * Returns null for a player with no entry.
     */
    public Set<Player> get(Player player) {
        return map.get(player);
    }
    
    public void put (Player player, Set<Player> players) {
        
    }
    
    public void setSfile (CustomConfiguration customConfig) {
         
    }

    public void reset(Player player) {
    	
    }
}
