/* Stand-in for Minecraft's packet that shows a living entity to one client. */
package net.minecraft.server.v1_13_R2;

public class PacketPlayOutSpawnEntityLiving extends Packet {
    public PacketPlayOutSpawnEntityLiving(EntityLiving entity) {
        super("SPAWN_ENTITY_LIVING " + entity);
    }
}
