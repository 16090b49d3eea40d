/* Stand-in for Bukkit's Action: the click that the console sends. */
package org.bukkit.event.block;

public enum Action {
    RIGHT_CLICK_BLOCK
}
