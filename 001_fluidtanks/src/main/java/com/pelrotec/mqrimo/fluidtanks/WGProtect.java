/*
 * Asks WorldGuard whether a player may act at a location. It maps a flag name to a WorldGuard
 * state flag and tests that flag through a region query built from the platform's region
 * container.
 */
package com.pelrotec.mqrimo.fluidtanks;

import com.sk89q.worldedit.bukkit.BukkitAdapter;
import com.sk89q.worldguard.WorldGuard;
import com.sk89q.worldguard.bukkit.WorldGuardPlugin;
import com.sk89q.worldguard.protection.flags.Flags;
import com.sk89q.worldguard.protection.flags.StateFlag;
import com.sk89q.worldguard.protection.regions.RegionQuery;

import org.bukkit.Location;
import org.bukkit.entity.Player;

/**
 * WorldGuard check, loaded only when WorldGuard is present.
 */
public class WGProtect {
	/**
	 * @param flag "BUILD", "CHEST" or "BREAK"
	 */
	public static boolean canBuild(Location location, Player p, String flag) {
		// Any string other than CHEST or BREAK, including a misspelt one, falls back to the build
		// flag.
		StateFlag stateFlag = Flags.BUILD;
		if (flag.equals("CHEST")) {
			stateFlag = Flags.CHEST_ACCESS;
		} else if (flag.equals("BREAK")) {
			stateFlag = Flags.BLOCK_BREAK;
		}
		RegionQuery query = WorldGuard.getInstance().getPlatform().getRegionContainer().createQuery();
		return query.testState(BukkitAdapter.adapt(location), WorldGuardPlugin.inst().wrapPlayer(p), stateFlag);
	}
}
