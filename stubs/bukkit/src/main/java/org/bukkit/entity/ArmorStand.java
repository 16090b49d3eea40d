/* Stand-in for Bukkit's ArmorStand: its helmet and its look. */
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.inventory.ItemStack;

/**
 * Unlike Bukkit, where ArmorStand is an interface, this is a class whose setters only record flags
 * that toString prints.
 */
public class ArmorStand extends LivingEntity {
    private ItemStack helmet;
    private boolean gravity = true;
    private boolean basePlate = true;
    private boolean visible = true;
    private boolean small;

    public ArmorStand(Location location) {
        super(location);
    }

    public ItemStack getHelmet() {
        return helmet;
    }

    public void setHelmet(ItemStack helmet) {
        this.helmet = helmet;
    }

    public void setGravity(boolean gravity) {
        this.gravity = gravity;
    }

    public void setBasePlate(boolean basePlate) {
        this.basePlate = basePlate;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setSmall(boolean small) {
        this.small = small;
    }

    @Override
    public String toString() {
        return super.toString() + " helmet=" + (helmet == null ? "AIR" : helmet.getType()) + (small ? " small" : "")
                + (visible ? "" : " invisible") + (gravity ? "" : " no-gravity") + (basePlate ? "" : " no-base");
    }
}
