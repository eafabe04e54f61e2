/*
 * Builds the donut as a cookie with a coloured name, two lore lines and a byte tag under a
 * plugin-scoped key, and recognises donuts by reading that tag back. The display name and lore
 * play no part in recognition, so a plain cookie is never a donut and a tagged one is regardless
 * of its name.
 */
package com.caldedex.teleportdonut.item;

import com.caldedex.teleportdonut.libs.com.cryptomorin.xseries.XMaterial;

import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.NamespacedKey;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataType;
import org.bukkit.plugin.Plugin;

public final class DonutItem {

    private final NamespacedKey itemKey;

    public DonutItem(Plugin plugin) {
        // The key is namespaced by the plugin, so a tag named teleport_donut from another plugin
        // does not match.
        this.itemKey = new NamespacedKey(plugin, "teleport_donut");
    }

    public ItemStack create() {
        // parseItem gives a new stack of one cookie, and an unmatched name throws rather than
        // returning a plain item.
        final ItemStack item = XMaterial.matchXMaterial("COOKIE").map(XMaterial::parseItem).orElseThrow();
        final ItemMeta meta = item.getItemMeta();
        // Without meta the stack is returned untagged, so isDonut would reject it.
        if (meta == null) {
            return item;
        }

        meta.setDisplayName(color("&d&lTeleport Donut"));
        meta.setLore(List.of(
                color("&7Right-click to search for a target."),
                color("&8Blocks and entities near you")
        ));
        // Marker byte that identifies the item as a donut
        meta.getPersistentDataContainer().set(itemKey, PersistentDataType.BYTE, (byte) 1);
        item.setItemMeta(meta);
        return item;
    }

    public boolean isDonut(ItemStack item) {
        if (item == null || !item.hasItemMeta()) {
            return false;
        }
        final ItemMeta meta = item.getItemMeta();
        final Byte marker = meta.getPersistentDataContainer().get(itemKey, PersistentDataType.BYTE);
        // The tag must be exactly 1, and an absent tag yields null, so the null check must come
        // before unboxing.
        return marker != null && marker == 1;
    }

    private String color(String text) {
        return ChatColor.translateAlternateColorCodes('&', text);
    }
}
