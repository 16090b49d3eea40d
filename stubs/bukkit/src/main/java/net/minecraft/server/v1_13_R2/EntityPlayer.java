/* Stand-in for Minecraft's EntityPlayer: the player's connection. */
package net.minecraft.server.v1_13_R2;

import org.bukkit.entity.Player;

public class EntityPlayer {
    public final PlayerConnection playerConnection;

    public EntityPlayer(Player player) {
        playerConnection = new PlayerConnection(player.getName());
    }
}
