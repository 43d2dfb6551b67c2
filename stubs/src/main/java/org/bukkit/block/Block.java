// Spigot API stand-in.
package org.bukkit.block;

import org.bukkit.Material;

public interface Block {

    Block getRelative(BlockFace face);

    Material getType();
}
