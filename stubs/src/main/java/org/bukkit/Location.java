// Spigot API stand-in.
package org.bukkit;

import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.util.Vector;

public class Location {

    private final double x, y, z;

    public Location(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }

    // Ground below y = 0, air above
    public Block getBlock() {
        return new Block() {
            @Override
            public Block getRelative(BlockFace face) {
                return new Location(x, y - 1, z).getBlock();
            }

            @Override
            public Material getType() {
                return y < 0 ? Material.GRASS_BLOCK : Material.AIR;
            }
        };
    }

    // Nothing in the stand-in world turns: all face south, with yaw and pitch 0
    public Vector getDirection() {
        return new Vector(0, 0, 1);
    }

    @Override
    public String toString() {
        return "(" + x + ", " + y + ", " + z + ")";
    }
}
