/*
 * Handles the sword command: a non-player sender only gets a refusal message, and a player gets
 * one item built from the SWORD_MATERIAL and SWORD_NAME entries of the shared configuration. Those
 * entries are read on every call, so a reload takes effect on the next use.
 */
package com.norrinor.physic;

import java.util.Locale;

import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class giveSword implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

        if (!(sender instanceof Player)) {
            sender.sendMessage("§cOnly players can get a sword");
            return true;
        }

        // Upper-casing with Locale.ENGLISH lets an entry such as netherite_sword match the enum
        // name, whatever the default locale is.
        ItemStack item = new ItemStack(Material.getMaterial(configuration.get().getString("SWORD_MATERIAL").toUpperCase(Locale.ENGLISH)), 1);
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName("§c§l" + configuration.get().getString("SWORD_NAME"));
        item.setItemMeta(meta);

        ((Player) sender).getInventory().addItem(item);
        return true;
    }
}
