// Spigot 1.16.5 server stand-in: an entity that stays where it is spawned. Steve, the one player,
// is one too; every entity has his inventory, and holds its slot 0.
package standin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.BaseComponent;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.inventory.EntityEquipment;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.util.EulerAngle;
import org.bukkit.util.Vector;

public class StandInEntity implements Player, ArmorStand, PlayerInventory, EntityEquipment {

    private final StandInServer server;
    private final EntityType type;
    private final String name;
    Location location;
    public double health = 20;
    public final ItemStack[] slots = new ItemStack[36];
    /**
     * Starts at 0 on every axis, while a Spigot armor stand's right arm starts at a non-zero
     * default pose.
     */
    private EulerAngle pose = new EulerAngle(0, 0, 0);

    StandInEntity(StandInServer server, EntityType type, String name, Location location) {
        this.server = server;
        this.type = type;
        this.name = name;
        this.location = location;
        Arrays.fill(slots, new ItemStack(Material.AIR));
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void sendMessage(String message) {
        server.out.println(name + "'s chat: " + message);
    }

    @Override
    public Location getLocation() {
        return location;
    }

    @Override
    public World getWorld() {
        return server;
    }

    @Override
    public EntityType getType() {
        return type;
    }

    @Override
    public List<Entity> getNearbyEntities(double x, double y, double z) {
        List<Entity> near = new ArrayList<>();
        for (StandInEntity other : server.entities) {
            // Compares positions only; Spigot tests bounding boxes grown by x, y and z.
            if (other != this && Math.abs(other.location.getX() - location.getX()) <= x
                    && Math.abs(other.location.getY() - location.getY()) <= y
                    && Math.abs(other.location.getZ() - location.getZ()) <= z) {
                near.add(other);
            }
        }
        return near;
    }

    // No physics or rendering: these change nothing
    @Override
    public void setVelocity(Vector v) {
    }

    @Override
    public void setInvulnerable(boolean b) {
    }

    @Override
    public void setCustomNameVisible(boolean b) {
    }

    @Override
    public void setGravity(boolean b) {
    }

    @Override
    public void setInvisible(boolean b) {
    }

    @Override
    public void addEquipmentLock(EquipmentSlot slot, LockType type) {
    }

    @Override
    public void remove() {
        server.entities.remove(this);
    }

    @Override
    public void damage(double amount, Entity source) {
        // Subtracts the raw amount with no armor, invulnerability or hurt cooldown, all of which
        // Spigot applies, and removes the entity at 0 instead of letting it die.
        health -= amount;
        server.out.println(name + " takes " + amount + " damage from " + source.getName() + ", health " + health);
        if (health <= 0) {
            remove();
        }
    }

    @Override
    public EntityEquipment getEquipment() {
        return this;
    }

    @Override
    public PlayerInventory getInventory() {
        return this;
    }

    @Override
    public ItemStack getItemInMainHand() {
        // Always slot 0; Spigot uses the selected hotbar slot.
        return slots[0];
    }

    @Override
    public void setItemInMainHand(ItemStack item) {
        slots[0] = item;
    }

    @Override
    public HashMap<Integer, ItemStack> addItem(ItemStack... items) {
        HashMap<Integer, ItemStack> left = new HashMap<>();
        for (int i = 0; i < items.length; i++) {
            int slot = 0;
            // Each item takes the first AIR slot whole; Spigot first merges into matching stacks
            // and respects stack limits.
            while (slot < slots.length && slots[slot].getType() != Material.AIR) {
                slot++;
            }
            if (slot < slots.length) {
                slots[slot] = items[i];
            } else {
                left.put(i, items[i]);
            }
        }
        return left;
    }

    @Override
    public void setRightArmPose(EulerAngle pose) {
        this.pose = pose;
    }

    @Override
    public EulerAngle getRightArmPose() {
        return pose;
    }

    @Override
    public void playSound(Location l, Sound s, float volume, float pitch) {
        server.out.println(name + " hears " + s + " (volume " + volume + ", pitch " + pitch + ")");
    }

    @Override
    public void spawnParticle(Particle p, Location l, int count) {
        spawnParticle(p, l, count, "");
    }

    @Override
    public <T> void spawnParticle(Particle p, Location l, int count, T data) {
        server.out.println(name + " sees " + count + " " + p + " " + data + " at " + l);
    }

    @Override
    public Spigot spigot() {
        return new Spigot() {
            @Override
            public void sendMessage(ChatMessageType position, BaseComponent... components) {
                server.out.println(name + "'s " + position + ": " + BaseComponent.toLegacyText(components));
            }
        };
    }

    @Override
    public String toString() {
        return name + " at " + location + ", health " + health + ", holds " + slots[0] + ", right-arm pose x " + pose.getX();
    }
}
