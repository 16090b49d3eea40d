/* Stand-in for Minecraft's packet that shows one equipment slot of an entity to one client. */
package net.minecraft.server.v1_13_R2;

public class PacketPlayOutEntityEquipment extends Packet {
    public PacketPlayOutEntityEquipment(int id, EnumItemSlot slot, ItemStack item) {
        super("ENTITY_EQUIPMENT #" + id + " " + slot + " " + item);
    }
}
