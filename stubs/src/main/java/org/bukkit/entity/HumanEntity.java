// Stand-in for the Bukkit API (stubs/).
package org.bukkit.entity;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;

public interface HumanEntity extends LivingEntity {
  String getName();

  Inventory getInventory();

  InventoryView openInventory(Inventory inventory);

  void closeInventory();
}
