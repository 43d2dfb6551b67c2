// Spigot 1.16.5 API stand-in.
package org.bukkit.block;

import org.bukkit.Material;

public interface Block {

    Block getRelative(BlockFace face);

    Material getType();
}
