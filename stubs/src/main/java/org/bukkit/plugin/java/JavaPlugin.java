// Stand-in for the Bukkit API (stubs/).
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin implements Plugin {
  private final Map<String, PluginCommand> commands = new HashMap<>();
  private Server server;
  private Map<String, Object> description;
  private File configFile;
  private FileConfiguration config;

  public final void init(Server server, Map<String, Object> description, File dataFolder) {
    this.server = server;
    this.description = description;
    this.configFile = new File(dataFolder, "config.yml");
  }

  public void onEnable() {
  }

  @Override
  public String getName() {
    return (String) description.get("name");
  }

  public Server getServer() {
    return server;
  }

  /** Copies config.yml from the plugin into its data folder unless one is there. */
  public void saveDefaultConfig() {
    if (configFile.exists()) {
      return;
    }
    try (InputStream in = getClass().getClassLoader().getResourceAsStream("config.yml")) {
      Files.createDirectories(configFile.getParentFile().toPath());
      Files.copy(in, configFile.toPath());
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }

  @Override
  public FileConfiguration getConfig() {
    if (config == null) {
      // A missing file throws here; Bukkit instead returns an empty config with the jar's
      // config.yml as defaults.
      try (Reader reader = Files.newBufferedReader(configFile.toPath())) {
        Map<String, Object> values = new Yaml().load(reader);
        config = new FileConfiguration(values == null ? Map.of() : values);
      } catch (IOException e) {
        throw new UncheckedIOException(e);
      }
    }
    return config;
  }

  /** The command of that name in plugin.yml, or null when plugin.yml has none. */
  @SuppressWarnings("unchecked")
  public PluginCommand getCommand(String name) {
    Map<String, Object> declared = (Map<String, Object>) description.getOrDefault("commands", Map.of());
    return declared.containsKey(name) ? commands.computeIfAbsent(name, key -> new PluginCommand()) : null;
  }
}
