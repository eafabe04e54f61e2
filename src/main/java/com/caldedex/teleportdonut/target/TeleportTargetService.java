/*
 * Finds teleport targets around a player: living entities and non-air blocks inside a sphere of
 * configured radius whose text contains a lowercase query. Entities are read from the world's
 * entity list, then blocks are scanned over a cube clipped to world height. Both feed one list,
 * which is sorted nearest-first and cut to a configured limit. The private helpers build the
 * display names, icon materials and coordinate text for each result.
 */
package com.caldedex.teleportdonut.target;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public final class TeleportTargetService {
    private final Plugin plugin;

    public TeleportTargetService(Plugin plugin) {
        this.plugin = plugin;
    }

    public List<TeleportTarget> findTargets(Player player, String rawQuery) {
        // A null or blank query becomes empty, and an empty query matches every candidate.
        String query = rawQuery == null ? "" : rawQuery.trim().toLowerCase(Locale.ROOT);
        // Config values below 1 are raised to 1, so a radius of 0 still scans the player's own
        // block.
        int radius = Math.max(1, plugin.getConfig().getInt("scan-radius", 12));
        int maxResults = Math.max(1, plugin.getConfig().getInt("max-results", 200));
        Location origin = player.getLocation();
        List<TeleportTarget> targets = new ArrayList<>();

        for (Entity entity : player.getWorld().getEntities()) {
            if (!(entity instanceof LivingEntity living) || living.isDead()) {
                continue;
            }
            // Squared distances are compared to skip a square root; the cast widens before
            // multiplying, so radius 12 gives 144.0.
            if (entity.getLocation().distanceSquared(origin) > (double) radius * radius) {
                continue;
            }
            String name = entity instanceof Player targetPlayer ? targetPlayer.getName() : prettyName(entity.getType().name());
            // Matching uses both the shown name and the raw type name, so a player named "Alex"
            // matches "alex" and also "player".
            String searchText = (name + " " + entity.getType().name()).toLowerCase(Locale.ROOT);
            if (query.isEmpty() || searchText.contains(query)) {
                targets.add(new TeleportTarget(
                        name,
                        entity instanceof Player ? "PLAYER_HEAD" : iconFor(entity.getType().name()),
                        entity.getLocation().clone(),
                        "Entity at " + coordinates(entity.getLocation())));
            }
        }

        World world = player.getWorld();
        int minX = origin.getBlockX() - radius;
        int maxX = origin.getBlockX() + radius;
        // Only Y is clipped, to the world's min height and max height minus one; X and Z are not
        // bounded.
        int minY = Math.max(world.getMinHeight(), origin.getBlockY() - radius);
        int maxY = Math.min(world.getMaxHeight() - 1, origin.getBlockY() + radius);
        int minZ = origin.getBlockZ() - radius;
        int maxZ = origin.getBlockZ() + radius;
        int radiusSquared = radius * radius;

        for (int x = minX; x <= maxX; x++) {
            for (int y = minY; y <= maxY; y++) {
                for (int z = minZ; z <= maxZ; z++) {
                    int dx = x - origin.getBlockX();
                    int dy = y - origin.getBlockY();
                    int dz = z - origin.getBlockZ();
                    // Cube corners outside the sphere are skipped: with radius 12, dx=dy=dz=7
                    // gives 147 > 144.
                    if (dx * dx + dy * dy + dz * dz > radiusSquared) {
                        continue;
                    }
                    Block block = world.getBlockAt(x, y, z);
                    String material = block.getType().name();
                    if (material.equals("AIR") || material.equals("CAVE_AIR") || material.equals("VOID_AIR")) {
                        continue;
                    }
                    // Blocks match on the raw material name, so "stone" finds STONE and
                    // COBBLESTONE, but "cobble stone" finds neither.
                    if (query.isEmpty() || material.toLowerCase(Locale.ROOT).contains(query)) {
                        // The destination is the centre of the block's top face.
                        Location location = block.getLocation().add(0.5, 1.0, 0.5);
                        targets.add(new TeleportTarget(
                                prettyName(material),
                                material,
                                location,
                                "Block at " + coordinates(block.getLocation())));
                    }
                }
            }
        }

        targets.sort(Comparator.comparingDouble(target -> target.getLocation().distanceSquared(origin)));
        // The sublist is copied into a new list, so the result does not share storage with the
        // full list.
        return targets.size() <= maxResults ? targets : new ArrayList<>(targets.subList(0, maxResults));
    }

    private String iconFor(String entityType) {
        return switch (entityType) {
            // Any type not listed falls back to COMPASS.
            case "COW", "SHEEP", "PIG", "CHICKEN" -> "LEATHER";
            case "VILLAGER", "WANDERING_TRADER" -> "EMERALD";
            case "ZOMBIE", "HUSK", "DROWNED" -> "ROTTEN_FLESH";
            case "SKELETON", "STRAY", "WITHER_SKELETON" -> "BONE";
            case "CREEPER" -> "GUNPOWDER";
            default -> "COMPASS";
        };
    }

    private String prettyName(String name) {
        // "WITHER_SKELETON" becomes "Wither Skeleton": each word is lowercased, then its first
        // letter is capitalised.
        String[] words = name.toLowerCase(Locale.ROOT).split("_");
        StringBuilder builder = new StringBuilder();
        for (String word : words) {
            if (builder.length() > 0) {
                builder.append(' ');
            }
            builder.append(Character.toUpperCase(word.charAt(0))).append(word.substring(1));
        }
        return builder.toString();
    }

    private String coordinates(Location location) {
        // Block coordinates are the floored values, e.g. x = -0.5 gives -1.
        return location.getBlockX() + ", " + location.getBlockY() + ", " + location.getBlockZ();
    }
}
