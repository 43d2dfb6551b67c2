package com.norrinor.physic;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Material;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.StandInServer;

class PhysicTest {

    @TempDir
    File dir;
    private final ByteArrayOutputStream log = new ByteArrayOutputStream();
    private StandInServer server;

    // Enables Physic from its plugin.yml on a new stand-in server, over config.yml when one is given
    private void start(String config) throws Exception {
        if (config != null) {
            Files.createDirectories(config().getParent());
            Files.write(config(), config.getBytes(UTF_8));
        }
        server = new StandInServer(dir, new PrintStream(log, true, "UTF-8"));
        server.load(getClass().getClassLoader());
    }

    private Path config() {
        return dir.toPath().resolve("plugins/Physic/config.yml");
    }

    private String read(Path file) throws Exception {
        return new String(Files.readAllBytes(file), UTF_8);
    }

    @Test
    void enablingWritesHeaderAndDefaultsAndKeepsSetValues() throws Exception {
        start("SWORD_NAME: Blade\n");
        assertEquals("# 1 HEART = 2\nSWORD_NAME: Blade\nTHROW_DAMAGE: 8.0\nSWORD_MATERIAL: NETHERITE_SWORD\n"
                + "THROW_SOUND_TYPE: 1\nAXE_ANIMATIONS: disabled\nTHROW_ALL_SWORDS_AND_AXES: disabled\n", read(config()));
    }

    @Test
    void swordGivesSteveTheNamedSwordAndTheConsoleNothing() throws Exception {
        start(null);
        server.line("/sword");
        server.line("sword");
        assertEquals("1 NETHERITE_SWORD §c§lSword", server.steve.slots[0].toString());
        assertEquals(Material.AIR, server.steve.slots[1].getType());
    }

    @Test
    void configReloadsAnEditedSwordName() throws Exception {
        start(null);
        Files.write(config(), read(config()).replace("SWORD_NAME: Sword", "SWORD_NAME: Blade").getBytes(UTF_8));
        server.line("/config");
        server.line("/sword");
        assertEquals("1 NETHERITE_SWORD §c§lBlade", server.steve.slots[0].toString());
    }
}
