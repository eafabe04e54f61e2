// Stand-in for the Bukkit API (stubs/).
package org.bukkit.configuration.file;

import java.util.Map;

public class FileConfiguration {
  private final Map<String, Object> values;

  public FileConfiguration(Map<String, Object> values) {
    this.values = values;
  }

  public int getInt(String path, int def) {
    // Flat keys; Bukkit nests on dots.
    return values.get(path) instanceof Number number ? number.intValue() : def;
  }
}
