// Stand-in for a Minecraft server's player (stubs/): keeps what it is told, hears and has open.
package org.bukkit.standin;

import java.util.ArrayList;
import java.util.List;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;

public final class StandInPlayer extends StandInEntity implements Player {
  private final StandInServer server;
  private final String name;
  /**
   * Only 36 slots; a server's player inventory also has armour and off-hand slots.
   */
  private final Inventory inventory = new Inventory(null, 36, "Inventory");
  private final List<String> messages = new ArrayList<>();
  private final List<Sound> sounds = new ArrayList<>();
  private InventoryView openInventory;

  public StandInPlayer(StandInServer server, String name, Location location) {
    super(EntityType.PLAYER, location);
    this.server = server;
    this.name = name;
  }

  @Override
  public String getName() {
    return name;
  }

  @Override
  public Inventory getInventory() {
    return inventory;
  }

  @Override
  public void sendMessage(String message) {
    messages.add(message);
    server.print("[" + name + "] " + message);
  }

  @Override
  public InventoryView openInventory(Inventory inventory) {
    // Replaces an open view without closing it; a server closes the old one first.
    openInventory = new InventoryView(inventory, this);
    server.print(name + " opens \"" + inventory.getTitle() + "\"");
    server.printItems(inventory);
    return openInventory;
  }

  @Override
  public void closeInventory() {
    if (openInventory != null) {
      server.print(name + " closes \"" + openInventory.getTopInventory().getTitle() + "\"");
    }
    openInventory = null;
  }

  @Override
  public boolean teleport(Location location) {
    server.print(name + " teleports to " + location);
    return super.teleport(location);
  }

  @Override
  public void playSound(Location location, Sound sound, float volume, float pitch) {
    sounds.add(sound);
    server.print(name + " hears " + sound);
  }

  /** The inventory view open now, or null. */
  public InventoryView getOpenInventory() {
    return openInventory;
  }

  public List<String> getMessages() {
    return messages;
  }

  public List<Sound> getSounds() {
    return sounds;
  }
}
