/* Stand-in for Minecraft's EntityLiving: an id from the server's counter, a name and a position. */
package net.minecraft.server.v1_13_R2;

import java.util.Locale;

import org.bukkit.Bukkit;

public class EntityLiving {
    private final int id = Bukkit.getServer().nextEntityId();
    private IChatBaseComponent customName;
    private boolean customNameVisible;
    private boolean noGravity;
    private boolean invisible;
    private double x;
    private double y;
    private double z;

    public int getId() {
        return id;
    }

    public void setCustomName(IChatBaseComponent customName) {
        this.customName = customName;
    }

    public void setCustomNameVisible(boolean customNameVisible) {
        this.customNameVisible = customNameVisible;
    }

    public void setNoGravity(boolean noGravity) {
        this.noGravity = noGravity;
    }

    public void setInvisible(boolean invisible) {
        this.invisible = invisible;
    }

    /**
     * This stub ignores yaw and pitch, whereas Minecraft's entity also stores them as its
     * rotation.
     */
    public void setLocation(double x, double y, double z, float yaw, float pitch) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "#" + id + (customNameVisible ? " \"" + customName + "\"" : "")
                + String.format(Locale.ROOT, " at %.2f %.2f %.2f", x, y, z) + (invisible ? " invisible" : "")
                + (noGravity ? " no-gravity" : "");
    }
}
