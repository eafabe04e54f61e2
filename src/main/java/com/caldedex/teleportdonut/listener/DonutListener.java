/*
 * Routes Bukkit events to the teleport menu: a main-hand right-click with the donut item opens the
 * unfiltered first page, inventory clicks go to the menu's click handling, and chat is consumed
 * when the menu is awaiting a search term.
 */
package com.caldedex.teleportdonut.listener;

import com.caldedex.teleportdonut.TeleportDonutPlugin;
import com.caldedex.teleportdonut.menu.TeleportMenu;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.EquipmentSlot;

public final class DonutListener implements Listener {
  private final TeleportDonutPlugin plugin;
  private final TeleportMenu menu;

  public DonutListener(TeleportDonutPlugin plugin, TeleportMenu menu) {
    this.plugin = plugin;
    this.menu = menu;
  }

  @EventHandler
  public void onUse(PlayerInteractEvent event) {
    // The interact event can fire once per hand, so only the main hand is let through, and the
    // menu opens once.
    if (event.getHand() != EquipmentSlot.HAND) {
      return;
    }
    if (event.getAction() != Action.RIGHT_CLICK_AIR && event.getAction() != Action.RIGHT_CLICK_BLOCK) {
      return;
    }
    if (!plugin.getDonutItem().isDonut(event.getItem())) {
      return;
    }

    // Cancelling stops the item's normal right-click use before the menu opens.
    event.setCancelled(true);
    menu.open(event.getPlayer(), "", 0);
  }

  @EventHandler
  public void onClick(InventoryClickEvent event) {
    menu.handleClick(event);
  }

  @EventHandler
  public void onChat(AsyncPlayerChatEvent event) {
    // A consumed search term is cancelled so it is not broadcast as chat.
    if (menu.handleChat(event.getPlayer(), event.getMessage())) {
      event.setCancelled(true);
    }
  }
}
