// Stand-in for the Bukkit API (stubs/).
package org.bukkit.entity;

import java.util.UUID;
import org.bukkit.Location;
import org.bukkit.World;

public interface Entity {
  UUID getUniqueId();

  EntityType getType();

  Location getLocation();

  World getWorld();

  boolean teleport(Location location);
}
