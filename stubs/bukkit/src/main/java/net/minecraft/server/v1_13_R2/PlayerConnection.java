/* Stand-in for Minecraft's PlayerConnection: records each packet sent to the player and prints it. */
package net.minecraft.server.v1_13_R2;

import java.util.ArrayList;
import java.util.List;

public class PlayerConnection {
    private final String name;
    private final List<Packet> sent = new ArrayList<>();

    public PlayerConnection(String name) {
        this.name = name;
    }

    /**
     * Here packets are only kept and printed; Minecraft sends them to the client.
     */
    public void sendPacket(Packet packet) {
        sent.add(packet);
        System.out.println(name + " <- " + packet);
    }

    public List<Packet> getSent() {
        return sent;
    }
}
