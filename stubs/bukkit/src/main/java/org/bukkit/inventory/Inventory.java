/* Stand-in for Bukkit's Inventory: live stacks in slots; a stack whose amount falls to 0 is an empty slot. */
package org.bukkit.inventory;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Material;

public class Inventory {
    private final ItemStack[] contents;

    public Inventory(int size) {
        contents = new ItemStack[size];
    }

    protected ItemStack get(int slot) {
        ItemStack item = contents[slot];
        if (item != null && (item.getAmount() <= 0 || item.getType() == Material.AIR)) {
            contents[slot] = null;
        }
        return contents[slot];
    }

    protected void set(int slot, ItemStack item) {
        contents[slot] = item;
    }

    /** The live stacks, null for an empty slot. */
    public ItemStack[] getStorageContents() {
        ItemStack[] items = new ItemStack[contents.length];
        for (int i = 0; i < items.length; i++) {
            items[i] = get(i);
        }
        return items;
    }

    /** Stacks onto similar items up to 64, then takes the first empty slots; what does not fit is lost. */
    public void addItem(ItemStack... items) {
        for (ItemStack item : items) {
            int left = item.getAmount();
            for (int i = 0; i < contents.length && left > 0; i++) {
                ItemStack slot = get(i);
                if (slot != null && slot.isSimilar(item)) {
                    // Uses 64 for every type; Bukkit uses each material's max stack size, e.g. 1
                    // for potions.
                    int moved = Math.max(0, Math.min(left, 64 - slot.getAmount()));
                    slot.setAmount(slot.getAmount() + moved);
                    left -= moved;
                }
            }
            for (int i = 0; i < contents.length && left > 0; i++) {
                if (get(i) == null) {
                    contents[i] = new ItemStack(item);
                    contents[i].setAmount(Math.min(left, 64));
                    left -= contents[i].getAmount();
                }
            }
        }
    }

    @Override
    public String toString() {
        Map<Integer, ItemStack> slots = new LinkedHashMap<>();
        for (int i = 0; i < contents.length; i++) {
            if (get(i) != null) {
                slots.put(i, contents[i]);
            }
        }
        return slots.toString();
    }
}
