// Spigot API stand-in.
package org.bukkit.entity;

import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.util.EulerAngle;

public interface ArmorStand extends LivingEntity {

    void setRightArmPose(EulerAngle pose);

    EulerAngle getRightArmPose();

    void addEquipmentLock(EquipmentSlot slot, ArmorStand.LockType type);

    enum LockType {
        ADDING_OR_CHANGING, REMOVING_OR_CHANGING, ADDING
    }
}
