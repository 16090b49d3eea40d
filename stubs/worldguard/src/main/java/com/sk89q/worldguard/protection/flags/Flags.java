/* Stand-in for WorldGuard's Flags: the flags that the plug-ins test. */
package com.sk89q.worldguard.protection.flags;

public final class Flags {
    public static final StateFlag BUILD = new StateFlag("build");
    public static final StateFlag CHEST_ACCESS = new StateFlag("chest-access");
    public static final StateFlag BLOCK_BREAK = new StateFlag("block-break");

    private Flags() {
    }
}
