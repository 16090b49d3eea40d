/* Stand-in for Bukkit's CraftItemEvent: a player takes a recipe's result. */
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.Recipe;

public class CraftItemEvent extends Event {
    private final Recipe recipe;
    private final Player whoClicked;

    public CraftItemEvent(Recipe recipe, Player whoClicked) {
        this.recipe = recipe;
        this.whoClicked = whoClicked;
    }

    public Recipe getRecipe() {
        return recipe;
    }

    /**
     * Returns a Player here, where Bukkit declares a HumanEntity.
     */
    public Player getWhoClicked() {
        return whoClicked;
    }
}
