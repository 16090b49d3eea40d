/* Stand-in for Bukkit's Material: the blocks and items that the plug-ins and the console use. */
package org.bukkit;

public enum Material {
    AIR(1), STONE(3), GLASS(2), WHITE_STAINED_GLASS(2), LIGHT_GRAY_STAINED_GLASS(2), YELLOW_STAINED_GLASS(2),
    LIGHT_BLUE_STAINED_GLASS(2), BLACK_STAINED_GLASS(2), PURPLE_STAINED_GLASS(2), HOPPER(2), WATER(2), LAVA(2),
    OBSIDIAN(3), MAGMA_BLOCK(3), NETHERRACK(3), LAPIS_BLOCK(3), NETHER_WART_BLOCK(3), TERRACOTTA(3),
    BROWN_MUSHROOM_BLOCK(3), QUARTZ_BLOCK(3), BUBBLE_CORAL_BLOCK(3),
    IRON_INGOT(0), GOLD_INGOT(0), DIAMOND(0), BUCKET(0), WATER_BUCKET(0), LAVA_BUCKET(0), MILK_BUCKET(0),
    GLASS_BOTTLE(0), POTION(0), BOWL(0), BEETROOT_SOUP(0), RABBIT_STEW(0), MUSHROOM_STEW(0),
    DIAMOND_HELMET(0), DIAMOND_CHESTPLATE(0), DIAMOND_LEGGINGS(0), DIAMOND_BOOTS(0), DIAMOND_BLOCK(3);

    /** 0 an item, 1 air, 2 a block that light passes, 3 a full opaque block. */
    private final int kind;

    Material(int kind) {
        this.kind = kind;
    }

    /** True for a material that a player can place; air is not one. */
    public boolean isBlock() {
        // Air gives false here; in Bukkit AIR is a block.
        return kind >= 2;
    }

    public boolean isOccluding() {
        return kind == 3;
    }

    public boolean isTransparent() {
        return kind == 1;
    }

    public static Material matchMaterial(String name) {
        try {
            return valueOf(name.trim().toUpperCase().replace(' ', '_'));
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
