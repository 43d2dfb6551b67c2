// Spigot API stand-in.
package org.bukkit;

public enum Sound {
    BLOCK_ANVIL_LAND, ITEM_ARMOR_EQUIP_NETHERITE, ENTITY_CHICKEN_EGG
}
