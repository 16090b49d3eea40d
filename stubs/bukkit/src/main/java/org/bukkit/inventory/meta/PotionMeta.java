/* Stand-in for Bukkit's PotionMeta: the base potion, UNCRAFTABLE until set; no custom effects are kept. */
package org.bukkit.inventory.meta;

import org.bukkit.potion.PotionData;
import org.bukkit.potion.PotionType;

public class PotionMeta extends ItemMeta {
    private PotionData base = new PotionData(PotionType.UNCRAFTABLE);

    public PotionData getBasePotionData() {
        return base;
    }

    public void setBasePotionData(PotionData base) {
        this.base = base;
    }

    public boolean clearCustomEffects() {
        return false;
    }

    @Override
    public String toString() {
        return super.toString() + " potion=" + base.getType();
    }
}
