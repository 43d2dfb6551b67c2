// Spigot API stand-in.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Without an equals override, stacks match only as the same object; Bukkit compares their
 * contents.
 */
public class ItemStack {

    private final Material type;
    private final int amount;
    private String displayName = "";

    public ItemStack(Material type) {
        this(type, 1);
    }

    public ItemStack(Material type, int amount) {
        this.type = type;
        this.amount = amount;
    }

    public Material getType() {
        return type;
    }

    public int getAmount() {
        return amount;
    }

    public ItemMeta getItemMeta() {
        return new ItemMeta() {
            private String name = displayName;

            @Override
            public String getDisplayName() {
                return name;
            }

            @Override
            public void setDisplayName(String name) {
                this.name = name;
            }
        };
    }

    public boolean setItemMeta(ItemMeta meta) {
        displayName = meta.getDisplayName();
        return true;
    }

    @Override
    public String toString() {
        return amount + " " + type + (displayName.isEmpty() ? "" : " " + displayName);
    }
}
