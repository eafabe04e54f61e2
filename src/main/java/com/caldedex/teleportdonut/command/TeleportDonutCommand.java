/*
 * Handles /teleportdonut give [player] and its tab completion. The receiver comes from the second
 * argument or, failing that, the sender. A fresh donut from the plugin's DonutItem goes into that
 * player's inventory, and the result is reported in colour-coded chat. Tab completion offers the
 * give subcommand, then online player names.
 */
package com.caldedex.teleportdonut.command;

import com.caldedex.teleportdonut.TeleportDonutPlugin;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public final class TeleportDonutCommand implements CommandExecutor, TabCompleter {

    private final TeleportDonutPlugin plugin;

    public TeleportDonutCommand(TeleportDonutPlugin plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // No argument, or any first word other than give (case-insensitive), only shows usage.
        // Returning true keeps Bukkit from also printing the command's own usage text.
        if (args.length == 0 || !args[0].equalsIgnoreCase("give")) {
            sender.sendMessage(color("&dUsage: &f/teleportdonut give [player]"));
            return true;
        }

        final Player player;
        if (args.length >= 2) {
            // getPlayerExact needs the full name rather than a prefix, and any arguments after the
            // name are ignored.
            player = Bukkit.getPlayerExact(args[1]);
            if (player == null) {
                sender.sendMessage(color("&cThat player is not online."));
                return true;
            }
        } else if (sender instanceof Player playerSender) {
            player = playerSender;
        } else {
            sender.sendMessage(color("&cConsole must specify a player."));
            return true;
        }

        // A new stack is built per call, so each give hands out exactly one tagged donut.
        final ItemStack donut = plugin.getDonutItem().create();
        player.getInventory().addItem(donut);
        sender.sendMessage(color("&aGave a Teleport Donut to &f" + player.getName() + "&a."));
        // Skips the second message when the sender is the receiving player, so self-gives produce
        // one line.
        if (sender != player) {
            player.sendMessage(color("&dYou received a Teleport Donut."));
        }
        return true;
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String label, String[] args) {
        // The first word is still being typed here, and the full list is returned without
        // filtering by the partial word.
        if (args.length == 1) {
            return List.of("give");
        }
        if (args.length == 2 && args[0].equalsIgnoreCase("give")) {
            // For the second word, every online player's name is offered, again unfiltered.
            return Bukkit.getOnlinePlayers().stream().map(Player::getName).toList();
        }
        return List.of();
    }

    /**
     * Turns & codes such as &d into the section-sign colour codes chat uses.
     */
    private String color(String text) {
        return ChatColor.translateAlternateColorCodes('&', text);
    }
}
