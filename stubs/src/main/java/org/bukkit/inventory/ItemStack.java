// Stand-in for the Bukkit server API: a stack of items, whose meta is its lore.
package org.bukkit.inventory;

import java.util.*;
import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
  final Material type;
  int amount;
  List<String> lore;

  public ItemStack(Material type, int amount) { this.type = type; this.amount = amount; }

  public Material getType() { return type; }

  public int getAmount() { return amount; }

  public void setAmount(int amount) { this.amount = amount; }

  /**
   * An empty lore list counts as meta here, whereas Bukkit reports none when the meta is empty.
   */
  public boolean hasItemMeta() { return lore != null; }

  public ItemMeta getItemMeta() { return new ItemMeta(lore); }

  public void setItemMeta(ItemMeta meta) { lore = meta.getLore(); }

  public boolean isSimilar(ItemStack other) { return type == other.type && Objects.equals(lore, other.lore); }

  public ItemStack clone() { ItemStack copy = new ItemStack(type, amount); copy.lore = lore; return copy; }

  public String toString() { return type + " x" + amount + (lore == null ? "" : " " + lore); }
}
