/* Stand-in for Bukkit's PotionData. */
package org.bukkit.potion;

/**
 * Keeps only the type, while Bukkit's also holds extended and upgraded flags.
 */
public final class PotionData {
    private final PotionType type;

    public PotionData(PotionType type) {
        this.type = type;
    }

    public PotionType getType() {
        return type;
    }
}
