/* Stand-in for WorldGuard's region query: only the global region exists; a flag set to deny there denies everywhere. */
package com.sk89q.worldguard.protection.regions;

import com.sk89q.worldedit.util.Location;
import com.sk89q.worldguard.LocalPlayer;
import com.sk89q.worldguard.bukkit.WorldGuardPlugin;
import com.sk89q.worldguard.protection.flags.StateFlag;

public class RegionQuery {
    /**
     * Location and player are ignored here, unlike WorldGuard.
     */
    public boolean testState(Location location, LocalPlayer player, StateFlag... flags) {
        for (StateFlag flag : flags) {
            if (WorldGuardPlugin.inst().getGlobalFlag(flag) == StateFlag.State.DENY) {
                return false;
            }
        }
        return true;
    }
}
