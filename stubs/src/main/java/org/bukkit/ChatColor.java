// Stand-in for the Bukkit API (stubs/).
package org.bukkit;

public final class ChatColor {
  /** Turns altColorChar followed by a colour or format code into the section sign form. */
  public static String translateAlternateColorCodes(char altColorChar, String text) {
    return text.replaceAll(java.util.regex.Pattern.quote(String.valueOf(altColorChar)) + "(?=[0-9A-FK-ORa-fk-or])", "\u00a7");
  }

  public static String stripColor(String text) {
    return text.replaceAll("\u00a7.", "");
  }
}
