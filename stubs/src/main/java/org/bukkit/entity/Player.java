// Spigot API stand-in.
package org.bukkit.entity;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.BaseComponent;

import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.inventory.PlayerInventory;

public interface Player extends LivingEntity {

    PlayerInventory getInventory();

    void playSound(Location l, Sound s, float volume, float pitch);

    void spawnParticle(Particle p, Location l, int count);

    <T> void spawnParticle(Particle p, Location l, int count, T data);

    Player.Spigot spigot();

    class Spigot {

        /**
         * Does nothing here; Spigot's base class throws UnsupportedOperationException.
         */
        public void sendMessage(ChatMessageType position, BaseComponent... components) {
        }
    }
}
