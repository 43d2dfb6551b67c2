// Spigot API stand-in.
package org.bukkit;

public enum Particle {
    PORTAL, ITEM_CRACK
}
