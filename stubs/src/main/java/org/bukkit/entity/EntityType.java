// Stand-in for the Bukkit API (stubs/).
package org.bukkit.entity;

public enum EntityType {
  PLAYER, COW, SHEEP, PIG, CHICKEN, VILLAGER, WANDERING_TRADER, ZOMBIE, HUSK, DROWNED,
  SKELETON, STRAY, WITHER_SKELETON, CREEPER, SPIDER
}
