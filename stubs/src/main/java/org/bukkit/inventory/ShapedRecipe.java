// Stand-in for the Bukkit API (stubs/).
package org.bukkit.inventory;

import java.util.HashMap;
import java.util.Map;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;

public class ShapedRecipe {
  private final NamespacedKey key;
  private final ItemStack result;
  private final Map<Character, Material> ingredients = new HashMap<>();
  private String[] rows = {};

  public ShapedRecipe(NamespacedKey key, ItemStack result) {
    this.key = key;
    this.result = result;
  }

  public NamespacedKey getKey() {
    return key;
  }

  public ItemStack getResult() {
    return result;
  }

  public void shape(String... rows) {
    this.rows = rows;
  }

  public void setIngredient(char symbol, Material material) {
    ingredients.put(symbol, material);
  }

  /** Whether a 3x3 grid, row by row, holds this shape from its top left corner, AIR elsewhere. */
  public boolean matches(Material[] grid) {
    for (int slot = 0; slot < 9; slot++) {
      String row = slot / 3 < rows.length ? rows[slot / 3] : "";
      Material wanted = slot % 3 < row.length() ? ingredients.get(row.charAt(slot % 3)) : null;
      if (grid[slot] != (wanted == null ? Material.AIR : wanted)) {
        return false;
      }
    }
    return true;
  }
}
