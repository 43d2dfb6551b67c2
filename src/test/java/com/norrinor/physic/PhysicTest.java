/*
 * Runs the plugin named in the class path's plugin.yml on a StandInServer rooted in a temporary
 * folder, drives it with console lines, fired events and ticks, and checks the config file,
 * Steve's slots, entity health, arm poses and the printed log. Each test calls start first, and
 * start writes config.yml before enabling when it is given text. All server output goes into the
 * log buffer so that patterns and order can be checked afterwards.
 */
package com.norrinor.physic;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import org.bukkit.Material;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.StandInServer;

class PhysicTest {

    /**
     * JUnit supplies a fresh folder for each test, so config.yml and plugin data never carry over
     * from one test to another.
     */
    @TempDir
    File dir;
    /**
     * Collects everything the server prints, read back as UTF-8 for the log checks.
     */
    private final ByteArrayOutputStream log = new ByteArrayOutputStream();
    private StandInServer server;

    // Enables Physic from its plugin.yml on a new stand-in server, over config.yml when one is given
    private void start(String config) throws Exception {
        // Written before the server exists so that enabling reads these values; null leaves the
        // folder empty and the plugin writes its own file.
        if (config != null) {
            Files.createDirectories(config().getParent());
            Files.write(config(), config.getBytes(UTF_8));
        }
        server = new StandInServer(dir, new PrintStream(log, true, "UTF-8"));
        server.load(getClass().getClassLoader());
    }

    private Path config() {
        // Follows the plugins/<plugin.yml name> data folder that StandInServer.load hands the
        // plugin, so it only matches while that name is Physic.
        return dir.toPath().resolve("plugins/Physic/config.yml");
    }

    private String read(Path file) throws Exception {
        return new String(Files.readAllBytes(file), UTF_8);
    }

    private void ticks(int count) {
        for (int i = 0; i < count; i++) {
            server.tick();
        }
    }

    @Test
    void enablingWritesHeaderAndDefaultsAndKeepsSetValues() throws Exception {
        start("SWORD_NAME: Blade\n");
        // Expects the header line, then the kept SWORD_NAME, then each missing default appended in
        // order, with THROW_DAMAGE written as a double.
        assertEquals("# 1 HEART = 2\nSWORD_NAME: Blade\nTHROW_DAMAGE: 8.0\nSWORD_MATERIAL: NETHERITE_SWORD\n"
                + "THROW_SOUND_TYPE: 1\nAXE_ANIMATIONS: disabled\nTHROW_ALL_SWORDS_AND_AXES: disabled\n", read(config()));
    }

    @Test
    void swordGivesTheNamedSwordToSteveOnlyAndConfigReloadsItsName() throws Exception {
        start(null);
        // Steve's /sword fills slot 0, while the console's plain sword gets the player-only
        // refusal, which is why slot 2 stays AIR below.
        server.line("/sword");
        server.line("sword");
        // Edits the file on disk; only the /config reload lets the next /sword pick up the new
        // name.
        Files.write(config(), read(config()).replace("SWORD_NAME: Sword", "SWORD_NAME: Blade").getBytes(UTF_8));
        server.line("/config");
        server.line("/sword");
        assertEquals("1 NETHERITE_SWORD §c§lSword", server.steve.slots[0].toString());
        assertEquals("1 NETHERITE_SWORD §c§lBlade", server.steve.slots[1].toString());
        assertEquals(Material.AIR, server.steve.slots[2].getType());
    }

    @Test
    void theSwordHitsMobsButNotSteveCountsDownAndComesBack() throws Exception {
        start(null);
        // A netherite sword named Knife, not the configured Sword name, must spawn nothing on a
        // right-click, so the count stays at Steve alone.
        server.line("hold NETHERITE_SWORD 1 §c§lKnife");
        server.line("rightclick air");
        assertEquals(1, server.entities.size());
        server.line("hold AIR");
        // /sword lands in slot 0 because hold AIR emptied it; the reference is kept to check that
        // this same item comes back later.
        server.line("/sword");
        ItemStack sword = server.steve.slots[0];
        server.line("spawn ZOMBIE");
        server.line("spawn CREEPER");
        // The zombie and creeper stand on Steve's spot, so after one tick each drops from 20 to 12
        // (THROW_DAMAGE 8.0), while Steve stays at 20 and his slot is empty.
        server.line("rightclick air");
        ticks(1);
        assertEquals(Material.AIR, server.steve.slots[0].getType());
        assertEquals(20.0, server.steve.health);
        assertEquals(12.0, server.entities.get(1).health);
        assertEquals(12.0, server.entities.get(2).health);
        // After 100 ticks in all, the log must show 5, 4, 3, 2, 1 and then READY in that order,
        // the same sword must be back in slot 0, and Steve must be the only entity left.
        ticks(99);
        assertTrue(log.toString("UTF-8").matches("(?s).*§6§l5.*§6§l4.*§6§l3.*§6§l2.*§6§l1.*§2§lREADY.*"));
        assertEquals(sword, server.steve.slots[0]);
        assertEquals(Arrays.asList(server.steve), server.entities);
    }

    @Test
    void anyAxeIsThrownOnceAtATimeAndSpinsInTheAir() throws Exception {
        // Turns on throwing of every sword and axe, arm animation and sound type 2; the other keys
        // fall back to their defaults.
        start("THROW_ALL_SWORDS_AND_AXES: enabled\nAXE_ANIMATIONS: enabled\nTHROW_SOUND_TYPE: 2\n");
        server.line("hold IRON_AXE 1 Chopper");
        // Right-clicking a block must spawn nothing.
        server.line("rightclick block");
        assertEquals(1, server.entities.size());
        server.line("spawn PLAYER");
        server.line("tp 0 5 0");
        server.line("rightclick air");
        // Sound type 2 must give the netherite equip sound and no anvil sound.
        assertTrue(log.toString("UTF-8").contains("hears ITEM_ARMOR_EQUIP_NETHERITE") && !log.toString("UTF-8").contains("ANVIL"));
        // While the iron axe is out, Steve's stone axe click must add nothing.
        server.line("hold STONE_AXE");
        server.line("rightclick air");
        server.entities.get(1).setItemInMainHand(new ItemStack(Material.GOLDEN_SWORD));
        // line only acts for Steve, so the other player's golden sword click is fired directly;
        // its throw is the one extra entity that makes four.
        server.fire(new PlayerInteractEvent(server.entities.get(1), Action.RIGHT_CLICK_AIR));
        ticks(3);
        assertEquals(4, server.entities.size());
        assertEquals(1.5, server.entities.get(2).getRightArmPose().getX());
        ticks(97);
        // The returning iron axe lands in slot 1 because the stone axe still fills slot 0.
        assertEquals("1 IRON_AXE Chopper", server.steve.slots[1].toString());
        server.line("tp 5 0 0");
        server.line("rightclick air");
        ticks(3);
        assertEquals(0.0, server.entities.get(2).getRightArmPose().getX());
    }
}
