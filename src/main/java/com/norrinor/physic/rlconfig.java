/*
 * Rereads config.yml into the shared configuration for any sender and confirms in chat; returning
 * true marks the command as handled.
 */
package com.norrinor.physic;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class rlconfig implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        configuration.reload();
        sender.sendMessage("§aconfig.yml reloaded");
        return true;
    }
}
