package com.caldedex.teleportdonut;

import static org.bukkit.Material.COOKIE;
import static org.bukkit.Material.SUGAR;
import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.NamespacedKey;
import org.bukkit.inventory.ItemStack;
import org.bukkit.standin.StandInPlayer;
import org.bukkit.standin.StandInServer;
import org.bukkit.standin.StandInWorld;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The plugin in the stand-in server, loaded from the class path as from its jar. */
class TeleportDonutPluginTest {
  @TempDir
  Path folder;
  StandInServer server;
  StandInWorld world;
  TeleportDonutPlugin plugin;
  StandInPlayer alice;

  @BeforeEach
  void start() throws Exception {
    server = new StandInServer(null);
    world = server.getWorld();
    plugin = (TeleportDonutPlugin) server.load(getClass().getClassLoader(), folder.toFile());
    alice = server.join("Alice", 0, 64, 0);
  }

  @Test
  void startWritesConfigAndRegistersRecipeAndCommand() throws Exception {
    assertEquals("scan-radius: 12\nmax-results: 200\n", Files.readString(folder.resolve("TeleportDonut/config.yml")));
    assertTrue(plugin.getCommand("teleportdonut").getTabCompleter() == plugin.getCommand("teleportdonut").getExecutor());
    assertTrue(server.removeRecipe(new NamespacedKey(plugin, "teleport_donut")));
  }

  @Test
  void sugarAroundCookieCraftsDonutAndOtherGridsNothing() {
    ItemStack donut = server.craft(alice, SUGAR, SUGAR, SUGAR, SUGAR, COOKIE, SUGAR, SUGAR, SUGAR, SUGAR);
    assertEquals("COOKIE Teleport Donut | Right-click to search for a target. | Blocks and entities near you"
        + " {teleportdonut:teleport_donut=1}", text(donut));
    assertNull(server.craft(alice, SUGAR, SUGAR, SUGAR, SUGAR, SUGAR, SUGAR, SUGAR, SUGAR, SUGAR));
  }

  @Test
  void giveToSelfAndToNamedPlayer() {
    StandInPlayer bob = server.join("Bob", 5, 64, 0);
    server.dispatch(alice, "teleportdonut give");
    server.dispatch(alice, "teleportdonut give bob");
    assertTrue(plugin.getDonutItem().isDonut(alice.getInventory().getItem(0)));
    assertTrue(plugin.getDonutItem().isDonut(bob.getInventory().getItem(0)));
    assertEquals(List.of("§aGave a Teleport Donut to §fAlice§a.", "§aGave a Teleport Donut to §fBob§a."), alice.getMessages());
    assertEquals(List.of("§dYou received a Teleport Donut."), bob.getMessages());
  }

  @Test
  void giveErrors() {
    List<String> console = new ArrayList<>();
    for (String line : List.of("teleportdonut", "teleportdonut take", "teleportdonut give Carl", "teleportdonut give")) {
      server.dispatch(console::add, line);
    }
    assertEquals(List.of("§dUsage: §f/teleportdonut give [player]", "§dUsage: §f/teleportdonut give [player]",
        "§cThat player is not online.", "§cConsole must specify a player."), console);
  }

  @Test
  void tabCompletesGiveThenOnlinePlayers() {
    server.join("Bob", 5, 64, 0);
    assertEquals(List.of("give"), server.tabComplete(alice, "teleportdonut "));
    assertEquals(List.of("Alice", "Bob"), server.tabComplete(alice, "teleportdonut give "));
    assertEquals(List.of(), server.tabComplete(alice, "teleportdonut take "));
  }

  private static String text(ItemStack item) {
    return ChatColor.stripColor(item.toString()).replace("\"", "");
  }
}
