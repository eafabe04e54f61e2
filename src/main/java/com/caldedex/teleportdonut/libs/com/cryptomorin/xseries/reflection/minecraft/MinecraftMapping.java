package com.caldedex.teleportdonut.libs.com.cryptomorin.xseries.reflection.minecraft;

/**
 * Which naming scheme a Minecraft member name is written in.
 */
public enum MinecraftMapping {
  /**
   * Member names that are defined by Mojang.
   */
  MOJANG,

  /**
   * Obfuscated member names.
   */
  OBFUSCATED,

  /**
   * Spigot member names.
   */
  SPIGOT
}
