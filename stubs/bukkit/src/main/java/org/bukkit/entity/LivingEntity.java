/* Stand-in for Bukkit's LivingEntity: armor stands and players. */
package org.bukkit.entity;

import org.bukkit.Location;

public class LivingEntity extends Entity {
    public LivingEntity(Location location) {
        super(location);
    }
}
