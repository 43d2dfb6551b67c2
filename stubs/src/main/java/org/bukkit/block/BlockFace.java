// Spigot 1.16.5 API stand-in.
package org.bukkit.block;

public enum BlockFace {
    DOWN
}
