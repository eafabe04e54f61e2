// Stand-in for the Bukkit API (stubs/).
package org.bukkit.persistence;

import java.util.LinkedHashMap;
import java.util.Map;
import org.bukkit.NamespacedKey;

public class PersistentDataContainer {
  private final Map<NamespacedKey, Object> values = new LinkedHashMap<>();

  /**
   * Ignores the type; Bukkit converts values through it.
   */
  public <Z> void set(NamespacedKey key, PersistentDataType<Z> type, Z value) {
    values.put(key, value);
  }

  @SuppressWarnings("unchecked")
  public <Z> Z get(NamespacedKey key, PersistentDataType<Z> type) {
    return (Z) values.get(key);
  }

  @Override
  public String toString() {
    return values.isEmpty() ? "" : " " + values;
  }
}
