// Stand-in for the Bukkit API (stubs/).
package org.bukkit;

import java.util.Collection;
import java.util.UUID;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {
  private static Server server;

  public static Server getServer() {
    return server;
  }

  /**
   * Replaces any earlier server, unlike Bukkit, which refuses a second one.
   */
  public static void setServer(Server server) {
    Bukkit.server = server;
  }

  public static String getVersion() {
    return "stand-in (MC: 1.21.4)";
  }

  public static String getBukkitVersion() {
    return "1.21.4-R0.1-SNAPSHOT";
  }

  public static Player getPlayer(UUID id) {
    return server.getPlayer(id);
  }

  public static Player getPlayerExact(String name) {
    return server.getPlayerExact(name);
  }

  public static Collection<? extends Player> getOnlinePlayers() {
    return server.getOnlinePlayers();
  }

  /**
   * No size check here; Bukkit requires a multiple of 9.
   */
  public static Inventory createInventory(InventoryHolder holder, int size, String title) {
    return new Inventory(holder, size, title);
  }

  public static BukkitScheduler getScheduler() {
    return server.getScheduler();
  }

  public static boolean addRecipe(ShapedRecipe recipe) {
    return server.addRecipe(recipe);
  }

  public static boolean removeRecipe(NamespacedKey key) {
    return server.removeRecipe(key);
  }
}
