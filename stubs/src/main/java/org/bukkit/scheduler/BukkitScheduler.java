// Spigot API stand-in.
package org.bukkit.scheduler;

import org.bukkit.plugin.Plugin;

public interface BukkitScheduler {

    int scheduleSyncRepeatingTask(Plugin p, Runnable task, long delay, long period);

    int scheduleSyncDelayedTask(Plugin p, Runnable task, long delay);

    void cancelTask(int taskId);
}
