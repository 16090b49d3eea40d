/* Stand-in for Bukkit's Entity: an id, a location and a custom name. */
package org.bukkit.entity;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;

public class Entity {
    private final int id = Bukkit.getServer().nextEntityId();
    private Location location;
    private String customName;
    private boolean dead;

    public Entity(Location location) {
        this.location = location;
    }

    public int getEntityId() {
        return id;
    }

    public Location getLocation() {
        return location;
    }

    /**
     * Always succeeds and only replaces the location, unlike Bukkit, where teleport can return
     * false, for example for an entity with passengers.
     */
    public boolean teleport(Location location) {
        this.location = location;
        return true;
    }

    public String getCustomName() {
        return customName;
    }

    public void setCustomName(String customName) {
        this.customName = customName;
    }

    public void remove() {
        dead = true;
    }

    public boolean isDead() {
        return dead;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "#" + id
                + (customName == null ? "" : " \"" + ChatColor.stripColor(customName) + "\"") + " at " + location;
    }
}
