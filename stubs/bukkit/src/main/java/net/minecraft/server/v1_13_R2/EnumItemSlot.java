/* Stand-in for Minecraft's armor slots. */
package net.minecraft.server.v1_13_R2;

public enum EnumItemSlot {
    HEAD, CHEST, LEGS, FEET
}
