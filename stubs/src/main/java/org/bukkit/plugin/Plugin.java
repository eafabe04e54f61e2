// Stand-in for the Bukkit API (stubs/).
package org.bukkit.plugin;

import org.bukkit.configuration.file.FileConfiguration;

public interface Plugin {
  String getName();

  FileConfiguration getConfig();
}
