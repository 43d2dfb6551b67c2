/*
 * Keeps one static YAML configuration, read from config.yml in the providing plugin's data folder.
 * setup must run before the other methods, because get returns null until the first load.
 */
package com.norrinor.physic;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class configuration {

    private static File file;
    private static FileConfiguration customFile;

    // Loads config.yml from the plugin's data folder
    public static void setup() {
        file = new File(JavaPlugin.getProvidingPlugin(configuration.class).getDataFolder(), "config.yml");
        reload();
    }

    public static FileConfiguration get() {
        return customFile;
    }

    public static void save() {
        try {
            // An IOException stops here with a printed line, and the values already in memory stay
            // as they were.
            customFile.save(file);
        } catch (IOException e) {
            System.out.println("Couldn't save config.yml");
        }
    }

    public static void reload() {
        // Replaces the whole object, so a FileConfiguration taken from get earlier keeps the old
        // values.
        customFile = YamlConfiguration.loadConfiguration(file);
    }
}
