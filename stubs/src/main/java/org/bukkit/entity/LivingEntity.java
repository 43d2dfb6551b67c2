// Spigot API stand-in.
package org.bukkit.entity;

import org.bukkit.inventory.EntityEquipment;

public interface LivingEntity extends Entity {

    void damage(double amount, Entity source);

    EntityEquipment getEquipment();

    void setInvisible(boolean b);
}
