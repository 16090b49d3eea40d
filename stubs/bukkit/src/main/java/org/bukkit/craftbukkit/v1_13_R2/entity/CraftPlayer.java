/* Stand-in for CraftBukkit's CraftPlayer: a Player with its NMS handle and connection. */
package org.bukkit.craftbukkit.v1_13_R2.entity;

import net.minecraft.server.v1_13_R2.EntityPlayer;
import org.bukkit.Location;
import org.bukkit.entity.Player;

public class CraftPlayer extends Player {
    private final EntityPlayer handle = new EntityPlayer(this);

    public CraftPlayer(String name, Location location) {
        super(name, location);
    }

    public EntityPlayer getHandle() {
        return handle;
    }
}
