/* Stand-in for a Minecraft packet: what it tells the client, as one printable line. */
package net.minecraft.server.v1_13_R2;

public abstract class Packet {
    private final String text;

    protected Packet(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return text;
    }
}
