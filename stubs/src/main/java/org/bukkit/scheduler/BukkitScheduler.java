// Stand-in for the Bukkit API (stubs/).
package org.bukkit.scheduler;

import java.util.ArrayDeque;
import java.util.Queue;
import org.bukkit.plugin.Plugin;

public class BukkitScheduler {
  private final Queue<Runnable> tasks = new ArrayDeque<>();

  public void runTask(Plugin plugin, Runnable task) {
    tasks.add(task);
  }

  /** One server tick: runs the tasks queued before it. */
  public void tick() {
    for (int count = tasks.size(); count > 0; count--) {
      tasks.remove().run();
    }
  }
}
