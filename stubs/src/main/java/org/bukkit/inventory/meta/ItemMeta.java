// Stand-in for the Bukkit server API.
package org.bukkit.inventory.meta;

import java.util.List;

public class ItemMeta {
  List<String> lore;

  public ItemMeta(List<String> lore) { this.lore = lore; }

  public boolean hasLore() { return lore != null && !lore.isEmpty(); }

  public List<String> getLore() { return lore == null ? null : List.copyOf(lore); }

  /**
   * Keeps the given list itself, where Bukkit copies it.
   */
  public void setLore(List<String> lore) { this.lore = lore; }
}
