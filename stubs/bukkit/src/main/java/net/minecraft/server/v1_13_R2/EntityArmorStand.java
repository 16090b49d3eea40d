/* Stand-in for Minecraft's EntityArmorStand: made in a world but not added to it. */
package net.minecraft.server.v1_13_R2;

public class EntityArmorStand extends EntityLiving {
    public EntityArmorStand(WorldServer world) {
    }
}
