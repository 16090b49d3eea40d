/* Stand-in for Bukkit's EquipmentSlot: the hand that clicks. */
package org.bukkit.inventory;

public enum EquipmentSlot {
    HAND, OFF_HAND
}
