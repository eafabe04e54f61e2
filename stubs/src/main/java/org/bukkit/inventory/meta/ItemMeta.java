// Stand-in for the Bukkit API (stubs/).
package org.bukkit.inventory.meta;

import java.util.List;
import org.bukkit.persistence.PersistentDataContainer;

public class ItemMeta {
  private final PersistentDataContainer data = new PersistentDataContainer();
  private String displayName;
  private List<String> lore = List.of();

  public void setDisplayName(String displayName) {
    this.displayName = displayName;
  }

  /**
   * Keeps the given list; Bukkit stores a copy.
   */
  public void setLore(List<String> lore) {
    this.lore = lore;
  }

  public PersistentDataContainer getPersistentDataContainer() {
    return data;
  }

  @Override
  public String toString() {
    return "\"" + displayName + "\"" + (lore.isEmpty() ? "" : " | " + String.join(" | ", lore)) + data;
  }
}
