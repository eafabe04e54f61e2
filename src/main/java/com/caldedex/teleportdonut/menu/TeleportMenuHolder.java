/*
 * Carries one rendered menu page's state: the trimmed query and page fixed at construction, plus
 * the result slot map, next-page flag and inventory set afterwards by TeleportMenu.open.
 */
package com.caldedex.teleportdonut.menu;

import com.caldedex.teleportdonut.target.TeleportTarget;

import java.util.Map;

import lombok.Getter;
import lombok.Setter;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;

@Getter
public final class TeleportMenuHolder implements InventoryHolder {
  private final String query;
  private final int page;
  @Setter
  private Map<Integer, TeleportTarget> results;
  @Setter
  private boolean nextPage;
  @Setter
  private Inventory inventory;

  public TeleportMenuHolder(String query, int page) {
    this.query = query;
    this.page = page;
  }

  @Override
  public Inventory getInventory() {
    return inventory;
  }
}
