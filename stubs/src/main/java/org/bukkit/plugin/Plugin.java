// Spigot 1.16.5 API stand-in.
package org.bukkit.plugin;

public interface Plugin {
}
