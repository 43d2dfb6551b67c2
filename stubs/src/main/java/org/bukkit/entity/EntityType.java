// Spigot 1.16.5 API stand-in.
package org.bukkit.entity;

public enum EntityType {
    ARMOR_STAND, CREEPER, ENDERMAN, SKELETON, PLAYER, ZOMBIE
}
