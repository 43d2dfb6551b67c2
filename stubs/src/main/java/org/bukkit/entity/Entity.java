// Spigot API stand-in.
package org.bukkit.entity;

import java.util.List;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.util.Vector;

public interface Entity extends CommandSender {

    Location getLocation();

    World getWorld();

    EntityType getType();

    List<Entity> getNearbyEntities(double x, double y, double z);

    void setVelocity(Vector v);

    void setInvulnerable(boolean b);

    void setCustomNameVisible(boolean b);

    void setGravity(boolean b);

    void remove();
}
