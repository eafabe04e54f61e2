/*
 * Builds and drives a 54-slot chest menu listing teleport targets from TeleportTargetService, 28
 * per page. open renders a page and stores the query, page, next-page flag and slot-to-target map
 * in a TeleportMenuHolder attached to the inventory. handleClick reads that holder back to page,
 * start a search or teleport. A search click marks the player in the searching map and closes the
 * menu; the player's next chat line, passed through handleChat, reopens the menu with that query
 * on the server thread.
 */
package com.caldedex.teleportdonut.menu;

import com.caldedex.teleportdonut.libs.com.cryptomorin.xseries.XMaterial;
import com.caldedex.teleportdonut.libs.com.cryptomorin.xseries.XSound;
import com.caldedex.teleportdonut.target.TeleportTarget;
import com.caldedex.teleportdonut.target.TeleportTargetService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.Plugin;

public final class TeleportMenu {
  /**
   * Must equal RESULT_SLOTS.length, because open indexes RESULT_SLOTS by position within the page.
   */
  private static final int PAGE_SIZE = 28;
  /**
   * Rows 1–4, columns 1–7 of the 6×9 grid, leaving the border for filler and the controls in slots
   * 4, 45, 49 and 53.
   */
  private static final int[] RESULT_SLOTS = {
      10, 11, 12, 13, 14, 15, 16,
      19, 20, 21, 22, 23, 24, 25,
      28, 29, 30, 31, 32, 33, 34,
      37, 38, 39, 40, 41, 42, 43
  };

  private final Plugin plugin;
  private final TeleportTargetService targetService;
  /**
   * Concurrent because handleChat is called from the asynchronous chat event while beginSearch
   * runs on the server thread.
   */
  private final Map<UUID, Boolean> searching = new ConcurrentHashMap<>();

  public TeleportMenu(Plugin plugin, TeleportTargetService targetService) {
    this.plugin = plugin;
    this.targetService = targetService;
  }

  public void open(Player player, String query, int page) {
    String normalizedQuery = query == null ? "" : query.trim();
    List<TeleportTarget> targets = targetService.findTargets(player, normalizedQuery);
    // Integer division gives the last zero-based page: 29 targets gives 28/28 = 1; 0 targets gives
    // -1/28 = 0, and max keeps it at 0.
    int lastPage = Math.max(0, (targets.size() - 1) / PAGE_SIZE);
    // Clamps the requested page into 0..lastPage when the target list has shrunk.
    int currentPage = Math.min(Math.max(0, page), lastPage);
    String title = color("&5Teleport Donut &8- &f" + (normalizedQuery.isEmpty() ? "Nearby Targets" : normalizedQuery));
    // The holder is created first and then given the inventory, so handleClick can recognise this
    // menu and read its state back.
    TeleportMenuHolder holder = new TeleportMenuHolder(normalizedQuery, currentPage);
    Inventory inventory = Bukkit.createInventory(holder, 54, title);
    holder.setInventory(inventory);

    // Every slot gets filler first; controls and results then overwrite their slots.
    ItemStack filler = item("GRAY_STAINED_GLASS_PANE", "&r", List.of());
    for (int slot = 0; slot < inventory.getSize(); slot++) {
      inventory.setItem(slot, filler);
    }

    inventory.setItem(4, item("COMPASS", "&bSearch targets", List.of(
        color("&7Click and type a block, entity, or player name."),
        color("&8Current: " + (normalizedQuery.isEmpty() ? "everything nearby" : normalizedQuery))
    )));
    inventory.setItem(45, item("ARROW", "&ePrevious page", List.of()));
    inventory.setItem(49, item("PAPER", "&fPage " + (currentPage + 1), List.of(
        color("&7Found: &f" + targets.size() + " &7target(s)")
    )));

    // Page 0 with 28 targets gives 28 < 28, false; with 29 targets it is true.
    boolean hasNext = (currentPage + 1) * PAGE_SIZE < targets.size();
    holder.setNextPage(hasNext);
    inventory.setItem(53, item("ARROW", hasNext ? "&eNext page" : "&8No more pages", List.of()));

    // Keys are raw slot numbers, so handleClick can look up a clicked slot directly.
    Map<Integer, TeleportTarget> slots = new HashMap<>();
    int offset = currentPage * PAGE_SIZE;
    for (int index = 0; index < PAGE_SIZE && offset + index < targets.size(); index++) {
      TeleportTarget target = targets.get(offset + index);
      int slot = RESULT_SLOTS[index];
      slots.put(slot, target);
      inventory.setItem(slot, item(target.getIconMaterial(), "&d" + target.getName(), List.of(
          color("&7" + target.getDetail()),
          color("&aClick to teleport")
      )));
    }
    holder.setResults(slots);
    player.openInventory(inventory);
  }

  public void beginSearch(Player player) {
    searching.put(player.getUniqueId(), true);
    player.closeInventory();
    player.sendMessage(color("&dTeleport Donut &8\u00bb &fType a search term in chat, or type &ccancel&f."));
  }

  public boolean handleChat(Player player, String message) {
    // Removing the flag means only one chat message is taken as a search term.
    Boolean wasSearching = searching.remove(player.getUniqueId());
    if (wasSearching == null || !wasSearching) {
      return false;
    }

    String query = message.trim();
    // The chat event is asynchronous, so the inventory is opened in a task on the server thread;
    // "cancel" in any case reopens the unfiltered list.
    Bukkit.getScheduler().runTask(plugin, () -> open(player, query.equalsIgnoreCase("cancel") ? "" : query, 0));
    return true;
  }

  public void handleClick(InventoryClickEvent event) {
    // Only menus whose top inventory holder is a TeleportMenuHolder are handled.
    if (!(event.getView().getTopInventory().getHolder() instanceof TeleportMenuHolder holder)) {
      return;
    }

    // Every click in the menu view is cancelled, including the player's own inventory, so no items
    // can be moved.
    event.setCancelled(true);
    if (!(event.getWhoClicked() instanceof Player player)) {
      return;
    }
    // Raw slots at or past the top inventory's size are in the player's inventory and are ignored.
    if (event.getRawSlot() < 0 || event.getRawSlot() >= event.getView().getTopInventory().getSize()) {
      return;
    }

    int slot = event.getRawSlot();
    if (slot == 4) {
      beginSearch(player);
      return;
    }
    // On the first page, or when there is no next page, the arrow slot falls through, finds no
    // result entry and does nothing.
    if (slot == 45 && holder.getPage() > 0) {
      open(player, holder.getQuery(), holder.getPage() - 1);
      return;
    }
    if (slot == 53 && holder.isNextPage()) {
      open(player, holder.getQuery(), holder.getPage() + 1);
      return;
    }

    // Filler and control slots have no entry, so the lookup returns null.
    TeleportTarget target = holder.getResults().get(slot);
    if (target == null) {
      return;
    }

    player.closeInventory();
    player.teleport(target.getLocation());
    player.sendMessage(color("&dTeleport Donut &8\u00bb &fTeleported to &d" + target.getName() + "&f."));
    XSound.matchXSound("ENTITY_ENDERMAN_TELEPORT").ifPresent(sound -> sound.play(player));
  }

  /**
   * Builds a display item with colour-translated name and lore; if even the compass cannot be
   * resolved, orElseThrow throws.
   */
  private ItemStack item(String materialName, String displayName, List<String> lore) {
    // Falls back to a compass when the material is unknown or unsupported on this server
    Material material = XMaterial.matchXMaterial(materialName).map(XMaterial::parseMaterial)
        .orElseGet(() -> XMaterial.matchXMaterial("COMPASS").map(XMaterial::parseMaterial).orElseThrow());
    ItemStack item = new ItemStack(material);
    ItemMeta meta = item.getItemMeta();
    if (meta != null) {
      meta.setDisplayName(color(displayName));
      meta.setLore(new ArrayList<>(lore));
      item.setItemMeta(meta);
    }
    return item;
  }

  private String color(String text) {
    // Turns '&' colour codes such as "&d" into Minecraft formatting codes.
    return ChatColor.translateAlternateColorCodes('&', text);
  }
}
