/*
 * Drives TeleportDonutPlugin end to end through a StandInServer. Before each test a fresh server
 * is built, the plugin is loaded with the temporary folder as its data root, and Alice joins at 0,
 * 64, 0. Tests act as a player would, through commands, item use, menu clicks and chat. They then
 * check the open menu, messages, sounds and location, and read items as text with colour codes and
 * quotes stripped.
 */
package com.caldedex.teleportdonut;

import static org.bukkit.Material.COOKIE;
import static org.bukkit.Material.STONE;
import static org.bukkit.Material.SUGAR;
import static org.bukkit.event.block.Action.LEFT_CLICK_AIR;
import static org.bukkit.event.block.Action.RIGHT_CLICK_AIR;
import static org.bukkit.event.block.Action.RIGHT_CLICK_BLOCK;
import static org.bukkit.inventory.EquipmentSlot.HAND;
import static org.bukkit.inventory.EquipmentSlot.OFF_HAND;
import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.NamespacedKey;
import org.bukkit.Sound;
import org.bukkit.entity.EntityType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.standin.StandInEntity;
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

  /**
   * radiusAndMaxResultsComeFromConfig also calls this again after rewriting config.yml, so it must
   * replace every field rather than reuse the old server or player.
   */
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
    // This is true only if a recipe exists under this key, whose namespace NamespacedKey
    // lowercases to teleportdonut.
    assertTrue(server.removeRecipe(new NamespacedKey(plugin, "teleport_donut")));
  }

  @Test
  void sugarAroundCookieCraftsDonutAndOtherGridsNothing() {
    ItemStack donut = server.craft(alice, SUGAR, SUGAR, SUGAR, SUGAR, COOKIE, SUGAR, SUGAR, SUGAR, SUGAR);
    // The braces hold the item's persistent data, key and value.
    assertEquals("COOKIE Teleport Donut | Right-click to search for a target. | Blocks and entities near you"
        + " {teleportdonut:teleport_donut=1}", text(donut));
    // Nine sugar and no cookie must match no recipe.
    assertNull(server.craft(alice, SUGAR, SUGAR, SUGAR, SUGAR, SUGAR, SUGAR, SUGAR, SUGAR, SUGAR));
  }

  @Test
  void giveToSelfAndToNamedPlayer() {
    StandInPlayer bob = server.join("Bob", 5, 64, 0);
    server.dispatch(alice, "teleportdonut give");
    // The lowercase bob still reaches Bob, and both confirmations go to Alice as the sender.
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
      // console::add is a CommandSender that only records lines; since it is no Player, a bare
      // give must fail with a message.
      server.dispatch(console::add, line);
    }
    assertEquals(List.of("§dUsage: §f/teleportdonut give [player]", "§dUsage: §f/teleportdonut give [player]",
        "§cThat player is not online.", "§cConsole must specify a player."), console);
  }

  @Test
  void tabCompletesGiveThenOnlinePlayers() {
    server.join("Bob", 5, 64, 0);
    // The first word completes to give, and the word after give to online names in join order; any
    // other position completes to nothing.
    assertEquals(List.of("give"), server.tabComplete(alice, "teleportdonut "));
    assertEquals(List.of("Alice", "Bob"), server.tabComplete(alice, "teleportdonut give "));
    assertEquals(List.of(), server.tabComplete(alice, "teleportdonut take "));
    assertEquals(List.of(), server.tabComplete(alice, "teleportdonut give Bob "));
  }

  @Test
  void onlyRightClickWithDonutInMainHandOpensMenu() {
    server.dispatch(alice, "teleportdonut give");
    // Off-hand use and left-click use stay uncancelled and open nothing.
    assertFalse(server.use(alice, RIGHT_CLICK_AIR, OFF_HAND).isCancelled());
    assertFalse(server.use(alice, LEFT_CLICK_AIR, HAND).isCancelled());
    assertNull(alice.getOpenInventory());
    assertTrue(server.use(alice, RIGHT_CLICK_BLOCK, HAND).isCancelled());
    assertEquals("Teleport Donut - Nearby Targets", ChatColor.stripColor(menu().getTitle()));
    assertEquals(54, menu().getSize());
    alice.closeInventory();
    // A cookie with empty meta has no donut data, so it must not open the menu.
    ItemStack cookie = new ItemStack(COOKIE);
    cookie.setItemMeta(cookie.getItemMeta());
    alice.getInventory().setItem(0, cookie);
    assertFalse(server.use(alice, RIGHT_CLICK_AIR, HAND).isCancelled());
    assertNull(alice.getOpenInventory());
  }

  @Test
  void listsLivingEntitiesAndBlocksInRadiusNearestFirst() {
    // Distances from Alice are 0 for herself, 2 for the cow, 4 for this stone and 12 for the
    // spider. The stone at 9, 64, 9 is about 12.7 away and the zombie 13, so the default radius of
    // 12 lists four, nearest first, and slot 14 is filler.
    world.setBlock(STONE, 0, 60, 0);
    world.add(new StandInEntity(EntityType.COW, new Location(world, 2, 64, 0)));
    world.add(new StandInEntity(EntityType.SPIDER, new Location(world, 0, 64, 12)));
    world.setBlock(STONE, 9, 64, 9);
    world.add(new StandInEntity(EntityType.ZOMBIE, new Location(world, 0, 64, -13)));
    open();
    assertEquals(List.of("PLAYER_HEAD Alice | Entity at 0, 64, 0 | Click to teleport",
        "LEATHER Cow | Entity at 2, 64, 0 | Click to teleport", "STONE Stone | Block at 0, 60, 0 | Click to teleport",
        "COMPASS Spider | Entity at 0, 64, 12 | Click to teleport", "GRAY_STAINED_GLASS_PANE "),
        List.of(item(10), item(11), item(12), item(13), item(14)));
  }

  @Test
  void radiusAndMaxResultsComeFromConfig() throws Exception {
    // With radius 3 from y 64, the stone at y 63 is in reach and the one at y 60 is not, so 2 are
    // found counting Alice. Adding y 62 and 61 puts up to 4 in reach, and the count must stay at
    // 3, the max-results limit.
    Files.writeString(folder.resolve("TeleportDonut/config.yml"), "scan-radius: 3\nmax-results: 3\n");
    // A rerun of start reads the rewritten file, because saveDefaultConfig leaves an existing
    // config.yml alone.
    start();
    world.setBlock(STONE, 0, 63, 0);
    world.setBlock(STONE, 0, 60, 0);
    open();
    assertEquals("PAPER Page 1 | Found: 2 target(s)", item(49));
    world.setBlock(STONE, 0, 62, 0);
    world.setBlock(STONE, 0, 61, 0);
    open();
    assertEquals("PAPER Page 1 | Found: 3 target(s)", item(49));
  }

  @Test
  void pagesOf28WithArrowsStoppingAtTheEnds() {
    // Lays 55 stones in rows of 8 at y 60, skipping 0, 60, 0, with the farthest about 10 away;
    // with Alice that makes 56 targets, two full pages of 28.
    for (int x = 1; x < 56; x++) {
      world.setBlock(STONE, x % 8, 60, x / 8);
    }
    open();
    Inventory first = menu();
    // Slot 45 goes back and slot 53 forward; a click past either end keeps the same inventory
    // open.
    server.click(alice, 45);
    assertSame(first, menu());
    assertEquals("ARROW Next page", item(53));
    server.click(alice, 53);
    assertEquals("PAPER Page 2 | Found: 56 target(s)", item(49));
    assertEquals("ARROW No more pages", item(53));
    assertTrue(item(10).startsWith("STONE") && item(43).startsWith("STONE"));
    Inventory last = menu();
    server.click(alice, 53);
    assertSame(last, menu());
    server.click(alice, 45);
    assertTrue(item(49).startsWith("PAPER Page 1"));
  }

  @Test
  void chatSearchFiltersOnceAndCancelReopensAll() {
    world.setBlock(STONE, 0, 60, 0);
    world.add(new StandInEntity(EntityType.COW, new Location(world, 2, 64, 0)));
    open();
    // Slot 4 starts a search: the menu closes and the next chat line becomes the query.
    server.click(alice, 4);
    assertTrue(server.chat(alice, "COW").isCancelled());
    assertNull(alice.getOpenInventory());
    // The filtered menu waits for a scheduler tick instead of opening inside the chat handler; COW
    // matches the cow alone.
    server.getScheduler().tick();
    assertEquals("Teleport Donut - COW", ChatColor.stripColor(menu().getTitle()));
    assertEquals("PAPER Page 1 | Found: 1 target(s)", item(49));
    // The search is one-shot, so later chat passes through.
    assertFalse(server.chat(alice, "hello").isCancelled());
    server.click(alice, 4);
    // Cancel ends the search and reopens all three targets: Alice, the cow and the stone.
    assertTrue(server.chat(alice, "Cancel").isCancelled());
    server.getScheduler().tick();
    assertEquals("PAPER Page 1 | Found: 3 target(s)", item(49));
  }

  @Test
  void clickOnResultTeleportsToBlockTop() {
    world.setBlock(STONE, 3, 60, 0);
    open();
    // Slot 11 holds the stone, second after Alice; she lands on the centre of its top face, with x
    // and z plus 0.5 and y plus 1.
    server.click(alice, 11);
    assertNull(alice.getOpenInventory());
    assertEquals("3.5, 61.0, 0.5", alice.getLocation().toString());
    assertEquals("§dTeleport Donut §8» §fTeleported to §dStone§f.", alice.getMessages().get(1));
    assertEquals(List.of(Sound.ENTITY_ENDERMAN_TELEPORT), alice.getSounds());
  }

  @Test
  void everyClickInMenuIsCancelledAndFillerDoesNothing() {
    open();
    // Border, filler, out-of-range and negative slots are all cancelled, and none of them moves
    // Alice or changes the page.
    for (int slot : new int[] {0, 11, 60, -999}) {
      assertTrue(server.click(alice, slot).isCancelled());
    }
    assertEquals("PAPER Page 1 | Found: 1 target(s)", item(49));
    assertEquals("0.0, 64.0, 0.0", alice.getLocation().toString());
    // A chest with a null holder is not the plugin's menu, so its clicks pass.
    alice.openInventory(new Inventory(null, 9, "Chest"));
    assertFalse(server.click(alice, 0).isCancelled());
  }

  private void open() {
    server.dispatch(alice, "teleportdonut give");
    server.use(alice, RIGHT_CLICK_AIR, HAND);
  }

  private Inventory menu() {
    return alice.getOpenInventory().getTopInventory();
  }

  private String item(int slot) {
    return text(menu().getItem(slot));
  }

  private static String text(ItemStack item) {
    return ChatColor.stripColor(item.toString()).replace("\"", "");
  }
}
