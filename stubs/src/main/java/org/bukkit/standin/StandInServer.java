// Stand-in for a Minecraft server (stubs/): one world with its blocks, entities and players, a plugin loaded
// through its plugin.yml, and its commands, events, recipes and tasks. main() is the console of the README.
package org.bukkit.standin;

import java.io.*;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.*;
import org.bukkit.*;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.*;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

/**
 * Runs a plugin against one in-memory world: load() builds and enables the class that plugin.yml
 * names, the event methods fire their events through the plugin manager, and main() turns console
 * lines into those calls, ticking the scheduler once after each line.
 */
public final class StandInServer implements Server {
  private final PluginManager pluginManager = new PluginManager();
  private final BukkitScheduler scheduler = new BukkitScheduler();
  private final Map<NamespacedKey, ShapedRecipe> recipes = new LinkedHashMap<>();
  private final StandInWorld world = new StandInWorld();
  private final PrintStream out;
  private final CommandSender console = message -> print("[console] " + message);
  private JavaPlugin plugin;

  /** A server that prints what happens to out without colour codes, or nothing when out is null. */
  public StandInServer(PrintStream out) {
    this.out = out;
    Bukkit.setServer(this);
  }

  /** Loads the plugin that plugin.yml names from the loader, with its folder in pluginsFolder, and enables it. */
  public JavaPlugin load(ClassLoader loader, File pluginsFolder) throws IOException, ReflectiveOperationException {
    Map<String, Object> description;
    try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
      description = new Yaml().load(in);
    }
    plugin = (JavaPlugin) Class.forName((String) description.get("main"), true, loader)
        .getDeclaredConstructor().newInstance();
    plugin.init(this, description, new File(pluginsFolder, (String) description.get("name")));
    plugin.onEnable();
    return plugin;
  }

  @Override
  public PluginManager getPluginManager() {
    return pluginManager;
  }

  @Override
  public BukkitScheduler getScheduler() {
    return scheduler;
  }

  @Override
  public Player getPlayer(UUID id) {
    return world.getPlayers().stream().filter(player -> player.getUniqueId().equals(id)).findFirst().orElse(null);
  }

  @Override
  public Player getPlayerExact(String name) {
    return world.getPlayers().stream().filter(player -> player.getName().equalsIgnoreCase(name)).findFirst().orElse(null);
  }

  @Override
  public Collection<? extends Player> getOnlinePlayers() {
    return world.getPlayers();
  }

  @Override
  public boolean addRecipe(ShapedRecipe recipe) {
    return recipes.putIfAbsent(recipe.getKey(), recipe) == null;
  }

  @Override
  public boolean removeRecipe(NamespacedKey key) {
    return recipes.remove(key) != null;
  }

  public StandInWorld getWorld() {
    return world;
  }

  public StandInPlayer join(String name, double x, double y, double z) {
    return world.add(new StandInPlayer(this, name, new Location(world, x, y, z)));
  }

  public void dispatch(CommandSender sender, String line) {
    String[] words = line.split(" ");
    PluginCommand command = plugin.getCommand(words[0]);
    if (command == null) {
      sender.sendMessage("Unknown command.");
      return;
    }
    command.getExecutor().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
  }

  public List<String> tabComplete(CommandSender sender, String line) {
    String[] words = line.split(" ", -1);
    PluginCommand command = plugin.getCommand(words[0]);
    return command == null ? List.of()
        : command.getTabCompleter().onTabComplete(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
  }

  /** The player uses the item in the first slot of their inventory. */
  public PlayerInteractEvent use(StandInPlayer player, Action action, EquipmentSlot hand) {
    // The hand only goes into the event, so an OFF_HAND use still carries slot 0, whereas a Bukkit
    // server passes the item held in the hand that was used.
    return pluginManager.callEvent(new PlayerInteractEvent(player, action, player.getInventory().getItem(0), hand));
  }

  public InventoryClickEvent click(StandInPlayer player, int rawSlot) {
    return pluginManager.callEvent(new InventoryClickEvent(player.getOpenInventory(), rawSlot));
  }

  /** The player chats; a line no plugin cancels is shown to everyone. */
  public AsyncPlayerChatEvent chat(StandInPlayer player, String message) {
    AsyncPlayerChatEvent event = pluginManager.callEvent(new AsyncPlayerChatEvent(player, message));
    // The shown line is always the original message after <name>, whatever the event's message or
    // format became; a Bukkit server builds it from the event's format and message and sends it
    // only to the event's recipients.
    if (!event.isCancelled()) {
      print("<" + player.getName() + "> " + message);
    }
    return event;
  }

  /** Crafts a 3x3 grid, row by row, into the player's inventory; null when no recipe matches. */
  public ItemStack craft(StandInPlayer player, Material... grid) {
    ItemStack result = recipes.values().stream().filter(recipe -> recipe.matches(grid)).findFirst()
        .map(ShapedRecipe::getResult).orElse(null);
    if (result != null) {
      player.getInventory().addItem(result);
    }
    return result;
  }

  void print(String line) {
    if (out != null) {
      out.println(ChatColor.stripColor(line));
    }
  }

  void printItems(Inventory inventory) {
    for (int slot = 0; slot < inventory.getSize(); slot++) {
      if (inventory.getItem(slot) != null) {
        print("  " + slot + " " + inventory.getItem(slot));
      }
    }
  }

  /** Starts a server with the plugin jar args[0] and runs the console lines of standard input. */
  public static void main(String[] args) throws IOException, ReflectiveOperationException {
    StandInServer server = new StandInServer(System.out);
    ClassLoader loader = new URLClassLoader(new URL[] {new File(args[0]).toURI().toURL()}, StandInServer.class.getClassLoader());
    server.print(server.load(loader, new File("plugins")).getName() + " enabled; recipes " + server.recipes.keySet());
    BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
    for (String line = in.readLine(); line != null && !line.equals("quit"); line = in.readLine()) {
      try {
        if (!line.isBlank()) {
          server.run(line.split(" "), line.substring(line.indexOf(' ') + 1));
        }
      } catch (RuntimeException e) {
        server.print("error: " + e);
      }
      server.scheduler.tick();
    }
  }

  private void run(String[] words, String rest) {
    CommandSender sender = words[0].equals("console") ? console : getPlayerExact(words[0]);
    switch (words[0].matches("join|block|spawn") ? words[0] : rest.startsWith("/") ? "/" : words[1]) {
      case "join" -> join(words[1], words.length > 4 ? at(words, 2) : 0, words.length > 4 ? at(words, 3) : 64,
          words.length > 4 ? at(words, 4) : 0);
      case "block" -> world.setBlock(Material.valueOf(words[1]), (int) at(words, 2), (int) at(words, 3), (int) at(words, 4));
      case "spawn" -> world.add(new StandInEntity(EntityType.valueOf(words[1]), new Location(world, at(words, 2), at(words, 3),
          at(words, 4))));
      case "/" -> dispatch(sender, rest.substring(1));
      case "tab" -> print(tabComplete(sender, rest.substring("tab /".length())).toString());
      case "use" -> print("use cancelled: " + use((StandInPlayer) sender, words.length > 2 ? Action.valueOf(words[2]) : Action.RIGHT_CLICK_AIR,
          words.length > 3 ? EquipmentSlot.valueOf(words[3]) : EquipmentSlot.HAND).isCancelled());
      case "click" -> print("click cancelled: " + click((StandInPlayer) sender, Integer.parseInt(words[2])).isCancelled());
      case "chat" -> chat((StandInPlayer) sender, rest.substring("chat ".length()));
      case "craft" -> print(words[0] + " crafts " + Objects.toString(craft((StandInPlayer) sender,
          Arrays.stream(words, 2, 11).map(Material::valueOf).toArray(Material[]::new)), "nothing"));
      case "inv" -> printItems(((StandInPlayer) sender).getInventory());
      default -> print("error: unknown line");
    }
  }

  private static double at(String[] words, int index) {
    return Double.parseDouble(words[index]);
  }
}
