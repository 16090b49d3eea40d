/* Stand-in for Minecraft's title packet; the plug-ins send the action bar. */
package net.minecraft.server.v1_13_R2;

public class PacketPlayOutTitle extends Packet {
    public PacketPlayOutTitle(EnumTitleAction action, IChatBaseComponent message) {
        super(action + " " + message);
    }

    public enum EnumTitleAction {
        ACTIONBAR
    }
}
