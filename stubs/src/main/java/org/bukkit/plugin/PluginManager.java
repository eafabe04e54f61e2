// Stand-in for the Bukkit API (stubs/).
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.LinkedHashMap;
import java.util.Map;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class PluginManager {
  private final Map<Method, Listener> handlers = new LinkedHashMap<>();

  /** Keeps each public one-argument @EventHandler method of the listener. */
  public void registerEvents(Listener listener, Plugin plugin) {
    for (Method method : listener.getClass().getMethods()) {
      if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1) {
        handlers.put(method, listener);
      }
    }
  }

  /** Hands the event to every handler that takes its type, then returns it. */
  public <T extends Event> T callEvent(T event) {
    handlers.forEach((method, listener) -> {
      if (method.getParameterTypes()[0].isInstance(event)) {
        try {
          method.invoke(listener, event);
        } catch (ReflectiveOperationException e) {
          throw new IllegalStateException(e);
        }
      }
    });
    return event;
  }
}
