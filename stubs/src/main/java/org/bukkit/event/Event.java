// Stand-in for the Bukkit API (stubs/).
package org.bukkit.event;

/** Base of the stand-in's events; each event here can be cancelled. */
public abstract class Event {
  private boolean cancelled;

  public boolean isCancelled() {
    return cancelled;
  }

  public void setCancelled(boolean cancelled) {
    this.cancelled = cancelled;
  }
}
