/*
 * Turns a right-click with a sword or axe into a throw: the held item is taken from the player,
 * put in the hand of an invisible armor stand launched from where they stood, and given back after
 * 100 ticks. THROW_ALL_SWORDS_AND_AXES picks one of two modes. When enabled, any sword or axe is
 * thrown on a right-click into air, and the delay set blocks a second throw by the same player
 * until the item returns. Otherwise only the configured material carrying the configured red bold
 * name is thrown, and an action-bar countdown runs. In flight, a per-tick task damages living
 * entities touching the stand, shows particles and may spin axes; a delayed task removes the
 * stand, returns the item and cancels the repeating tasks.
 */
package com.norrinor.physic;

import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.util.EulerAngle;

/**
 * Registered once in onEnable, so the delay set is shared by every player's throws.
 */
public class shift implements Listener {

    // Names of the players whose thrown sword or axe is in flight
    Set<String> delay = new HashSet<>();

    @EventHandler
    public void InteractEvent(PlayerInteractEvent e) {

        // The location is read at click time, so the stand spawns where the player stood when they
        // clicked.
        Player p = e.getPlayer();
        Location loc = p.getLocation();
        World world = p.getWorld();
        String name = p.getName();
        // A value of 1 plays two quiet anvil landings at high and low pitch; any other value plays
        // the netherite equip sound.
        int sound = configuration.get().getInt("THROW_SOUND_TYPE");


        // The match ignores case, so "enabled" and "Enabled" both select throw-any mode;
        // Locale.ENGLISH keeps upper-casing independent of the server locale, so an i never
        // becomes a dotted capital.
        if (configuration.get().getString("THROW_ALL_SWORDS_AND_AXES").toUpperCase(Locale.ENGLISH).equals("ENABLED")) {
            // Any of the six sword and six axe materials qualifies, whatever the item's name or
            // meta.
            if (p.getInventory().getItemInMainHand().getType().equals(Material.NETHERITE_SWORD) ||
                    p.getEquipment().getItemInMainHand().getType().equals(Material.DIAMOND_SWORD) ||
                    p.getEquipment().getItemInMainHand().getType().equals(Material.IRON_SWORD) ||
                    p.getEquipment().getItemInMainHand().getType().equals(Material.GOLDEN_SWORD) ||
                    p.getEquipment().getItemInMainHand().getType().equals(Material.STONE_SWORD) ||
                    p.getEquipment().getItemInMainHand().getType().equals(Material.WOODEN_SWORD) ||
                    p.getInventory().getItemInMainHand().getType().equals(Material.NETHERITE_AXE) ||
                    p.getEquipment().getItemInMainHand().getType().equals(Material.DIAMOND_AXE) ||
                    p.getEquipment().getItemInMainHand().getType().equals(Material.IRON_AXE) ||
                    p.getEquipment().getItemInMainHand().getType().equals(Material.GOLDEN_AXE) ||
                    p.getEquipment().getItemInMainHand().getType().equals(Material.STONE_AXE) ||
                    p.getEquipment().getItemInMainHand().getType().equals(Material.WOODEN_AXE)) {

                // Only clicks into air throw in this mode; the name stays in delay until the
                // return task removes it, so a second click within those 100 ticks is ignored.
                if (e.getAction().equals(Action.RIGHT_CLICK_AIR) && !delay.contains(name)) {

                    if (sound == 1) {
                        p.playSound(p.getLocation(), Sound.BLOCK_ANVIL_LAND, 0.3f, 2f);
                        p.playSound(p.getLocation(), Sound.BLOCK_ANVIL_LAND, 0.3f, 0f);
                    } else {
                        p.playSound(p.getLocation(), Sound.ITEM_ARMOR_EQUIP_NETHERITE, 1f, 1f);
                    }

                    delay.add(name);

                    // Type, amount and meta are captured before the hand is cleared, so the same
                    // stack, name and enchantments included, can be rebuilt on the stand and again
                    // when it is returned.
                    Material item_type = p.getInventory().getItemInMainHand().getType();
                    int item_amount = p.getInventory().getItemInMainHand().getAmount();
                    String item_name = p.getInventory().getItemInMainHand().getItemMeta().getDisplayName();
                    ItemMeta item_meta = p.getInventory().getItemInMainHand().getItemMeta();

                    if (p.getInventory().getItemInMainHand().getItemMeta().getDisplayName().equals(item_name)) {
                        // Cancelling stops the item's normal right-click use; replacing the hand
                        // with air means the item exists only on the stand until the return task.
                        e.setCancelled(true);
                        p.getInventory().setItemInMainHand(new ItemStack(Material.AIR));
                    }

                    // An invisible, invulnerable armor stand with gravity serves as the
                    // projectile, showing the thrown item in its right hand.
                    ArmorStand sword = (ArmorStand) world.spawnEntity(loc, EntityType.ARMOR_STAND);
                    sword.setInvisible(true);
                    // Math.toRadians(360) is 2π, a full turn about z, so this pose matches an
                    // unrotated arm; the same pose is restored when an axe lands.
                    sword.setRightArmPose(new EulerAngle(Math.toRadians(0), Math.toRadians(0), Math.toRadians(360)));

                    // Uses the captured amount so the returned count matches what was held.
                    ItemStack sword_item = new ItemStack(item_type, item_amount);
                    sword_item.setItemMeta(item_meta);
                    sword.getEquipment().setItemInMainHand(sword_item);
                    // getDirection() is a unit vector, so the launch speed is 3 blocks per tick
                    // along the stand's facing.
                    sword.setVelocity(sword.getLocation().getDirection().multiply(3));
                    sword.setInvulnerable(true);
                    sword.setCustomNameVisible(false);
                    sword.setGravity(true);
                    // Locking both adding and removing on all six slots keeps players from taking
                    // the thrown item off the stand or putting gear on it mid-flight.
                    sword.addEquipmentLock(EquipmentSlot.CHEST, ArmorStand.LockType.ADDING_OR_CHANGING);
                    sword.addEquipmentLock(EquipmentSlot.CHEST, ArmorStand.LockType.REMOVING_OR_CHANGING);
                    sword.addEquipmentLock(EquipmentSlot.FEET, ArmorStand.LockType.ADDING_OR_CHANGING);
                    sword.addEquipmentLock(EquipmentSlot.FEET, ArmorStand.LockType.REMOVING_OR_CHANGING);
                    sword.addEquipmentLock(EquipmentSlot.HEAD, ArmorStand.LockType.ADDING_OR_CHANGING);
                    sword.addEquipmentLock(EquipmentSlot.HEAD, ArmorStand.LockType.REMOVING_OR_CHANGING);
                    sword.addEquipmentLock(EquipmentSlot.LEGS, ArmorStand.LockType.ADDING_OR_CHANGING);
                    sword.addEquipmentLock(EquipmentSlot.LEGS, ArmorStand.LockType.REMOVING_OR_CHANGING);
                    sword.addEquipmentLock(EquipmentSlot.HAND, ArmorStand.LockType.ADDING_OR_CHANGING);
                    sword.addEquipmentLock(EquipmentSlot.HAND, ArmorStand.LockType.REMOVING_OR_CHANGING);
                    sword.addEquipmentLock(EquipmentSlot.OFF_HAND, ArmorStand.LockType.ADDING_OR_CHANGING);
                    sword.addEquipmentLock(EquipmentSlot.OFF_HAND, ArmorStand.LockType.REMOVING_OR_CHANGING);

                    // Runs every tick starting now; its id is kept so the return task can stop it.
                    // getProvidingPlugin finds the owning plugin because this listener holds no
                    // plugin reference.
                    int id = Bukkit.getServer().getScheduler().scheduleSyncRepeatingTask(JavaPlugin.getProvidingPlugin(shift.class), new Runnable() {
                        @Override
                        public void run() {

                            // A non-air block under the stand counts as landed; the portal trail
                            // is sent only to the thrower.
                            if (sword.getLocation().getBlock().getRelative(BlockFace.DOWN).getType().equals(Material.AIR)) {
                                p.spawnParticle(Particle.PORTAL, sword.getLocation(), 10);
                            }
                            ItemStack itemCrackData = new ItemStack(Material.REDSTONE_BLOCK);
                            ItemStack creeper = new ItemStack(Material.LIME_WOOL);
                            ItemStack enderman = new ItemStack(Material.BLACK_WOOL);
                            ItemStack skeleton = new ItemStack(Material.LIGHT_GRAY_CONCRETE);
                            // newRot is 0.5 radians further about x than the current pose and is
                            // applied only for axes below.
                            EulerAngle oldRot = sword.getRightArmPose();
                            EulerAngle newRot = oldRot.add(0.5, 0, 0);
                            // The box reaches 0.3 blocks each way horizontally and 0.2 vertically
                            // from the stand, so a hit needs close contact; damage is tried on
                            // every tick an entity stays inside.
                            for (final Entity asd : sword.getNearbyEntities(0.3, 0.2, 0.3)) {
                                // Armor stands, including other thrown items, are skipped.
                                if (asd instanceof LivingEntity && asd.getName() != name && asd.getType() != EntityType.ARMOR_STAND) {
                                    // The four type checks are disjoint, so each entity gets one
                                    // damage call with the thrower as source and one particle
                                    // burst: lime wool for creepers, black wool for endermen,
                                    // light gray concrete for skeletons and a redstone block
                                    // otherwise. THROW_DAMAGE is re-read on every hit, so 8.0
                                    // means 4 hearts by the header's scale.
                                    if (asd.getType() != EntityType.CREEPER && asd.getType() != EntityType.ENDERMAN && asd.getType() != EntityType.SKELETON) {
                                        ((LivingEntity) asd).damage(configuration.get().getDouble("THROW_DAMAGE"), p);
                                        p.spawnParticle(Particle.ITEM_CRACK, asd.getLocation(), 20, itemCrackData);
                                    }
                                    if (asd.getType().equals(EntityType.CREEPER)) {
                                        ((LivingEntity) asd).damage(configuration.get().getDouble("THROW_DAMAGE"), p);
                                        p.spawnParticle(Particle.ITEM_CRACK, asd.getLocation(), 20, creeper);
                                    }
                                    if (asd.getType().equals(EntityType.ENDERMAN)) {
                                        ((LivingEntity) asd).damage(configuration.get().getDouble("THROW_DAMAGE"), p);
                                        p.spawnParticle(Particle.ITEM_CRACK, asd.getLocation(), 20, enderman);
                                    }
                                    if (asd.getType().equals(EntityType.SKELETON)) {
                                        ((LivingEntity) asd).damage(configuration.get().getDouble("THROW_DAMAGE"), p);
                                        p.spawnParticle(Particle.ITEM_CRACK, asd.getLocation(), 20, skeleton);
                                    }
                                }
                            }


                            // Only axes animate: while airborne with AXE_ANIMATIONS enabled, the
                            // arm turns 0.5 rad per tick, about 12.6 ticks per full turn. On
                            // landing it snaps back to the start pose whether or not animations
                            // are on.
                            if (sword.getEquipment().getItemInMainHand().getType().equals(Material.NETHERITE_AXE) ||
                                    sword.getEquipment().getItemInMainHand().getType().equals(Material.DIAMOND_AXE) ||
                                    sword.getEquipment().getItemInMainHand().getType().equals(Material.IRON_AXE) ||
                                    sword.getEquipment().getItemInMainHand().getType().equals(Material.GOLDEN_AXE) ||
                                    sword.getEquipment().getItemInMainHand().getType().equals(Material.STONE_AXE) ||
                                    sword.getEquipment().getItemInMainHand().getType().equals(Material.WOODEN_AXE)) {
                                if (sword.getLocation().getBlock().getRelative(BlockFace.DOWN).getType().equals(Material.AIR)) {
                                    if (configuration.get().getString("AXE_ANIMATIONS").toUpperCase(Locale.ENGLISH).equals("ENABLED")) {
                                        sword.setRightArmPose(newRot);
                                    }
                                } else {
                                    sword.setRightArmPose(new EulerAngle(Math.toRadians(0), Math.toRadians(0), Math.toRadians(360)));
                                }
                            }
                        }
                    }, 0L, 1L);


                    // Fires once after 100 ticks, 5 seconds at the normal 20 ticks per second:
                    // removes the stand, frees the player to throw again and gives back a stack
                    // rebuilt from the captured type, amount and meta. Cancelling id last stops
                    // the per-tick flight task.
                    Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(JavaPlugin.getProvidingPlugin(shift.class), new Runnable() {
                        @Override
                        public void run() {
                            sword.remove();
                            delay.remove(name);
                            ItemStack sitem = new ItemStack(item_type, item_amount);
                            sitem.setItemMeta(item_meta);
                            p.getInventory().addItem(sitem);
                            p.playSound(p.getLocation(), Sound.ENTITY_CHICKEN_EGG, 1f, 2f);
                            Bukkit.getScheduler().cancelTask(id);
                        }
                    }, 100L);
                }
            }
        } else {
            // Named-sword mode: the held item must be SWORD_MATERIAL, matched by upper-cased enum
            // name, and its display name must be SWORD_NAME behind the red bold prefix; clicks
            // into air and at a block both count. The delay set is not consulted here; emptying
            // the hand is what stops a repeat throw.
            if (p.getInventory().getItemInMainHand().getType().equals(Material.getMaterial(configuration.get().getString("SWORD_MATERIAL").toUpperCase(Locale.ENGLISH))) &&
                    p.getInventory().getItemInMainHand().getItemMeta().getDisplayName().equals("§c§l" + configuration.get().getString("SWORD_NAME")) &&
                    (e.getAction().equals(Action.RIGHT_CLICK_AIR) || e.getAction().equals(Action.RIGHT_CLICK_BLOCK))) {

                if (sound == 1) {
                    p.playSound(p.getLocation(), Sound.BLOCK_ANVIL_LAND, 0.3f, 2f);
                    p.playSound(p.getLocation(), Sound.BLOCK_ANVIL_LAND, 0.3f, 0f);
                } else {
                    p.playSound(p.getLocation(), Sound.ITEM_ARMOR_EQUIP_NETHERITE, 1f, 1f);
                }


                // This stack is the one renamed and given back when the flight ends.
                ItemStack item = p.getInventory().getItemInMainHand();
                if (p.getInventory().getItemInMainHand().getItemMeta().getDisplayName().equals("§c§l" + configuration.get().getString("SWORD_NAME"))) {
                    // Cancelling stops the item's normal use, and air leaves the slot empty while
                    // the sword flies.
                    e.setCancelled(true);
                    p.getInventory().setItemInMainHand(new ItemStack(Material.AIR));
                }

                ArmorStand sword = (ArmorStand) world.spawnEntity(loc, EntityType.ARMOR_STAND);
                sword.setInvisible(true);
                sword.setRightArmPose(new EulerAngle(Math.toRadians(0), Math.toRadians(0), Math.toRadians(360)));
                // The stand holds a fresh single item of the configured material without the
                // original's meta; the saved stack is what returns.
                sword.getEquipment().setItemInMainHand(new ItemStack(Material.getMaterial(configuration.get().getString("SWORD_MATERIAL").toUpperCase(Locale.ENGLISH))));
                sword.setVelocity(sword.getLocation().getDirection().multiply(3));
                sword.setInvulnerable(true);
                sword.setCustomNameVisible(false);
                sword.setGravity(true);
                sword.addEquipmentLock(EquipmentSlot.CHEST, ArmorStand.LockType.ADDING_OR_CHANGING);
                sword.addEquipmentLock(EquipmentSlot.CHEST, ArmorStand.LockType.REMOVING_OR_CHANGING);
                sword.addEquipmentLock(EquipmentSlot.FEET, ArmorStand.LockType.ADDING_OR_CHANGING);
                sword.addEquipmentLock(EquipmentSlot.FEET, ArmorStand.LockType.REMOVING_OR_CHANGING);
                sword.addEquipmentLock(EquipmentSlot.HEAD, ArmorStand.LockType.ADDING_OR_CHANGING);
                sword.addEquipmentLock(EquipmentSlot.HEAD, ArmorStand.LockType.REMOVING_OR_CHANGING);
                sword.addEquipmentLock(EquipmentSlot.LEGS, ArmorStand.LockType.ADDING_OR_CHANGING);
                sword.addEquipmentLock(EquipmentSlot.LEGS, ArmorStand.LockType.REMOVING_OR_CHANGING);
                sword.addEquipmentLock(EquipmentSlot.HAND, ArmorStand.LockType.ADDING_OR_CHANGING);
                sword.addEquipmentLock(EquipmentSlot.HAND, ArmorStand.LockType.REMOVING_OR_CHANGING);
                sword.addEquipmentLock(EquipmentSlot.OFF_HAND, ArmorStand.LockType.ADDING_OR_CHANGING);
                sword.addEquipmentLock(EquipmentSlot.OFF_HAND, ArmorStand.LockType.REMOVING_OR_CHANGING);


                // Action-bar countdown: runs at ticks 0, 20, 40, 60 and 80 showing 5 down to 1 in
                // gold bold, then stays idle once start reaches 0 until the return task cancels
                // it.
                int actionbar = Bukkit.getServer().getScheduler().scheduleSyncRepeatingTask(JavaPlugin.getProvidingPlugin(shift.class), new Runnable() {

                    // A per-throw counter, since each throw builds its own Runnable.
                    int start = 5;

                    @Override
                    public void run() {
                        if (start > 0) {
                            p.spigot().sendMessage(ChatMessageType.ACTION_BAR, TextComponent.fromLegacyText("§6§l" + start));
                            start--;
                        }
                    }

                }, 0L, 20L);

                // The same per-tick flight task as in throw-any mode: trail, contact damage with
                // type-based particles and axe spin.
                int id = Bukkit.getServer().getScheduler().scheduleSyncRepeatingTask(JavaPlugin.getProvidingPlugin(shift.class), new Runnable() {
                    @Override
                    public void run() {

                        if (sword.getLocation().getBlock().getRelative(BlockFace.DOWN).getType().equals(Material.AIR)) {
                            p.spawnParticle(Particle.PORTAL, sword.getLocation(), 10);
                        }
                        ItemStack itemCrackData = new ItemStack(Material.REDSTONE_BLOCK);
                        ItemStack creeper = new ItemStack(Material.LIME_WOOL);
                        ItemStack enderman = new ItemStack(Material.BLACK_WOOL);
                        ItemStack skeleton = new ItemStack(Material.LIGHT_GRAY_CONCRETE);
                        EulerAngle oldRot = sword.getRightArmPose();
                        EulerAngle newRot = oldRot.add(0.5, 0, 0);
                        for (final Entity asd : sword.getNearbyEntities(0.3, 0.2, 0.3)) {
                            if (asd instanceof LivingEntity && asd.getName() != name && asd.getType() != EntityType.ARMOR_STAND) {
                                if (asd.getType() != EntityType.CREEPER && asd.getType() != EntityType.ENDERMAN && asd.getType() != EntityType.SKELETON) {
                                    ((LivingEntity) asd).damage(configuration.get().getDouble("THROW_DAMAGE"), p);
                                    p.spawnParticle(Particle.ITEM_CRACK, asd.getLocation(), 20, itemCrackData);
                                }
                                if (asd.getType().equals(EntityType.CREEPER)) {
                                    ((LivingEntity) asd).damage(configuration.get().getDouble("THROW_DAMAGE"), p);
                                    p.spawnParticle(Particle.ITEM_CRACK, asd.getLocation(), 20, creeper);
                                }
                                if (asd.getType().equals(EntityType.ENDERMAN)) {
                                    ((LivingEntity) asd).damage(configuration.get().getDouble("THROW_DAMAGE"), p);
                                    p.spawnParticle(Particle.ITEM_CRACK, asd.getLocation(), 20, enderman);
                                }
                                if (asd.getType().equals(EntityType.SKELETON)) {
                                    ((LivingEntity) asd).damage(configuration.get().getDouble("THROW_DAMAGE"), p);
                                    p.spawnParticle(Particle.ITEM_CRACK, asd.getLocation(), 20, skeleton);
                                }
                            }
                        }


                        // The stand holds SWORD_MATERIAL, so this spin branch runs only when the
                        // configured material is an axe.
                        if (sword.getEquipment().getItemInMainHand().getType().equals(Material.NETHERITE_AXE) ||
                                sword.getEquipment().getItemInMainHand().getType().equals(Material.DIAMOND_AXE) ||
                                sword.getEquipment().getItemInMainHand().getType().equals(Material.IRON_AXE) ||
                                sword.getEquipment().getItemInMainHand().getType().equals(Material.GOLDEN_AXE) ||
                                sword.getEquipment().getItemInMainHand().getType().equals(Material.STONE_AXE) ||
                                sword.getEquipment().getItemInMainHand().getType().equals(Material.WOODEN_AXE)) {
                            if (sword.getLocation().getBlock().getRelative(BlockFace.DOWN).getType().equals(Material.AIR)) {
                                if (configuration.get().getString("AXE_ANIMATIONS").toUpperCase(Locale.ENGLISH).equals("ENABLED")) {
                                    sword.setRightArmPose(newRot);
                                }
                            } else {
                                sword.setRightArmPose(new EulerAngle(Math.toRadians(0), Math.toRadians(0), Math.toRadians(360)));
                            }
                        }
                    }
                }, 0L, 1L);


                // After 100 ticks the stand is removed, the red bold name is written back onto the
                // saved stack so it still passes the trigger test, the stack returns and READY
                // appears in dark green bold.
                Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(JavaPlugin.getProvidingPlugin(shift.class), new Runnable() {
                    @Override
                    public void run() {
                        sword.remove();

                        ItemMeta meta = item.getItemMeta();
                        meta.setDisplayName("§c§l" + configuration.get().getString("SWORD_NAME"));
                        item.setItemMeta(meta);

                        p.getInventory().addItem(item);
                        p.playSound(p.getLocation(), Sound.ENTITY_CHICKEN_EGG, 1f, 2f);
                        // Both ids must be cancelled here, or the flight and countdown tasks keep
                        // running after the stand is gone.
                        Bukkit.getScheduler().cancelTask(id);
                        Bukkit.getScheduler().cancelTask(actionbar);
                        p.spigot().sendMessage(ChatMessageType.ACTION_BAR, TextComponent.fromLegacyText("§2§lREADY"));
                    }
                }, 100L);
            }
        }
    }
}
