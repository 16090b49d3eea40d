/* Stand-in for Minecraft's packet that removes entities from one client. */
package net.minecraft.server.v1_13_R2;

import java.util.Arrays;

public class PacketPlayOutEntityDestroy extends Packet {
    public PacketPlayOutEntityDestroy(int... ids) {
        super("DESTROY_ENTITIES " + Arrays.toString(ids));
    }
}
