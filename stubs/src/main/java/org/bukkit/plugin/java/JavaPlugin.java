// Spigot API stand-in.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {

    // The stand-in server holds one plugin at a time
    private static JavaPlugin providing;
    private File dataFolder;
    private Map<String, PluginCommand> commands;

    // Called by the stand-in server before onEnable
    public final void init(File dataFolder, Map<String, PluginCommand> commands) {
        this.dataFolder = dataFolder;
        this.commands = commands;
        providing = this;
    }

    public void onEnable() {
    }

    public FileConfiguration getConfig() {
        // Loads the file anew on each call, without jar defaults; Bukkit caches one copy.
        return YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml"));
    }

    public void saveDefaultConfig() {
        File file = new File(dataFolder, "config.yml");
        if (!file.exists()) {
            try (InputStream in = getClass().getClassLoader().getResourceAsStream("config.yml")) {
                dataFolder.mkdirs();
                Files.copy(in, file.toPath());
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }

    public PluginCommand getCommand(String name) {
        return commands.get(name);
    }

    public Server getServer() {
        return Bukkit.getServer();
    }

    public File getDataFolder() {
        return dataFolder;
    }

    public static JavaPlugin getProvidingPlugin(Class<?> clazz) {
        // Ignores clazz and gives the last plugin passed to init; Bukkit finds the plugin by the
        // class loader.
        return providing;
    }
}
