/*
 * Starts the plugin: writes the bundled config, prepares the separate configuration store with
 * defaults for throw damage, sword material and name, sound type and the two feature switches, and
 * saves it. It then attaches the sword and config commands and registers the throw listener.
 */
package com.norrinor.physic;

import org.bukkit.plugin.java.JavaPlugin;

public final class Physic extends JavaPlugin {

    @Override
    public void onEnable() {

        // Sets up the Plugin
        getConfig().options().copyDefaults();
        saveDefaultConfig();
        configuration.setup();
        configuration.get().addDefault("THROW_DAMAGE", 8.0);
        configuration.get().addDefault("SWORD_MATERIAL", "NETHERITE_SWORD");
        configuration.get().addDefault("SWORD_NAME", "Sword");
        configuration.get().addDefault("THROW_SOUND_TYPE", 1);
        configuration.get().addDefault("AXE_ANIMATIONS", "disabled");
        configuration.get().addDefault("THROW_ALL_SWORDS_AND_AXES", "disabled");
        configuration.get().options().header("1 HEART = 2");
        // Makes the save below write any missing default keys into the file.
        configuration.get().options().copyDefaults(true);
        configuration.save();

        getCommand("sword").setExecutor(new giveSword());
        getCommand("config").setExecutor(new rlconfig());
        getServer().getPluginManager().registerEvents(new shift(), this);
    }
}
