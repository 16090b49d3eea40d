/* Stand-in for Bukkit's Listener: a holder of EventHandler methods. */
package org.bukkit.event;

public interface Listener {
}
