// Stand-in for the Bukkit API (stubs/).
package org.bukkit;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds only a few of Bukkit's materials.
 */
public enum Material {
  AIR, CAVE_AIR, VOID_AIR, STONE, DIRT, GRASS_BLOCK, DIAMOND_ORE, OAK_LOG,
  SUGAR, COOKIE, GRAY_STAINED_GLASS_PANE, COMPASS, ARROW, PAPER, PLAYER_HEAD,
  LEATHER, EMERALD, ROTTEN_FLESH, BONE, GUNPOWDER;

  private static final Map<String, Material> BY_NAME = new HashMap<>();

  static {
    for (Material material : values()) {
      BY_NAME.put(material.name(), material);
    }
  }

  public static Material getMaterial(String name) {
    return BY_NAME.get(name);
  }
}
