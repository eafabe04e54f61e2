// Stand-in for the Bukkit API (stubs/).
package org.bukkit;

import java.util.List;
import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;

public interface World {
  List<Entity> getEntities();

  List<Player> getPlayers();

  Block getBlockAt(int x, int y, int z);

  int getMinHeight();

  int getMaxHeight();
}
