// Stand-in for the Bukkit API (stubs/).
package org.bukkit.persistence;

public final class PersistentDataType<Z> {
  public static final PersistentDataType<Byte> BYTE = new PersistentDataType<>();
}
