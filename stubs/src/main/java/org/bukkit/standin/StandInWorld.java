// Stand-in for a Minecraft world (stubs/): set blocks in a map, AIR elsewhere, and a list of entities.
package org.bukkit.standin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;

/**
 * Keeps set blocks by coordinate list, AIR when unset, and entities in insertion order.
 */
public final class StandInWorld implements World {
  private final Map<List<Integer>, Material> blocks = new HashMap<>();
  private final List<Entity> entities = new ArrayList<>();

  @Override
  public List<Entity> getEntities() {
    return new ArrayList<>(entities);
  }

  @Override
  public List<Player> getPlayers() {
    return entities.stream().filter(Player.class::isInstance).map(Player.class::cast).toList();
  }

  @Override
  public Block getBlockAt(int x, int y, int z) {
    return new Block(blocks.getOrDefault(List.of(x, y, z), Material.AIR), new Location(this, x, y, z));
  }

  /**
   * Bounds are fixed here, while Bukkit takes them from each world's dimension.
   */
  @Override
  public int getMinHeight() {
    return -64;
  }

  @Override
  public int getMaxHeight() {
    return 320;
  }

  public void setBlock(Material material, int x, int y, int z) {
    blocks.put(List.of(x, y, z), material);
  }

  public <T extends Entity> T add(T entity) {
    entities.add(entity);
    return entity;
  }
}
