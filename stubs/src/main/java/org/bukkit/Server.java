// Stand-in for the Bukkit API (stubs/).
package org.bukkit;

import java.util.Collection;
import java.util.UUID;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public interface Server {
  PluginManager getPluginManager();

  BukkitScheduler getScheduler();

  Player getPlayer(UUID id);

  Player getPlayerExact(String name);

  Collection<? extends Player> getOnlinePlayers();

  boolean addRecipe(ShapedRecipe recipe);

  boolean removeRecipe(NamespacedKey key);
}
