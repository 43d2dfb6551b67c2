// Spigot API stand-in.
package org.bukkit;

public enum Material {
    AIR, GRASS_BLOCK, REDSTONE_BLOCK, LIME_WOOL, BLACK_WOOL, LIGHT_GRAY_CONCRETE,
    NETHERITE_SWORD, DIAMOND_SWORD, IRON_SWORD, GOLDEN_SWORD, STONE_SWORD, WOODEN_SWORD,
    NETHERITE_AXE, DIAMOND_AXE, IRON_AXE, GOLDEN_AXE, STONE_AXE, WOODEN_AXE;

    public static Material getMaterial(String name) {
        for (Material material : values()) {
            // Case-sensitive exact match here, whereas Spigot uppercases the name first.
            if (material.name().equals(name)) {
                return material;
            }
        }
        return null;
    }
}
