/*
 * Holds one search result: a display name, an icon material name, a destination location and a
 * detail line.
 */
package com.caldedex.teleportdonut.target;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

import org.bukkit.Location;

@Getter
@RequiredArgsConstructor
public final class TeleportTarget {
    private final String name;
    private final String iconMaterial;
    private final Location location;
    private final String detail;
}
