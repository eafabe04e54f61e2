// Stand-in for a Minecraft server's living entity (stubs/): a type at a place in the stand-in world.
package org.bukkit.standin;

import java.util.UUID;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;

public class StandInEntity implements LivingEntity {
  private final UUID id = UUID.randomUUID();
  private final EntityType type;
  private Location location;

  public StandInEntity(EntityType type, Location location) {
    this.type = type;
    this.location = location;
  }

  @Override
  public UUID getUniqueId() {
    return id;
  }

  @Override
  public EntityType getType() {
    return type;
  }

  @Override
  public Location getLocation() {
    return location.clone();
  }

  /**
   * Same as the feet location; a server's entities have eyes above their feet.
   */
  @Override
  public Location getEyeLocation() {
    return getLocation();
  }

  @Override
  public World getWorld() {
    return location.getWorld();
  }

  @Override
  public boolean isDead() {
    return false;
  }

  @Override
  public boolean teleport(Location location) {
    this.location = location.clone();
    return true;
  }
}
