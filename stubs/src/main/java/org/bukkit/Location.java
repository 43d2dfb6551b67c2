// Spigot 1.16.5 API stand-in.
package org.bukkit;

import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.util.Vector;

public class Location {

    private final double x, y, z;
    private final float yaw, pitch;

    public Location(double x, double y, double z, float yaw, float pitch) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.yaw = yaw;
        this.pitch = pitch;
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

    // The stand-in world: ground below y = 0, air above
    public Block getBlock() {
        return new Block() {
            @Override
            public Block getRelative(BlockFace face) {
                return new Location(x, y - 1, z, yaw, pitch).getBlock();
            }

            @Override
            public Material getType() {
                return y < 0 ? Material.GRASS_BLOCK : Material.AIR;
            }
        };
    }

    public Vector getDirection() {
        double xz = Math.cos(Math.toRadians(pitch));
        return new Vector(-xz * Math.sin(Math.toRadians(yaw)), -Math.sin(Math.toRadians(pitch)), xz * Math.cos(Math.toRadians(yaw)));
    }

    @Override
    public String toString() {
        return "(" + x + ", " + y + ", " + z + ")";
    }
}
