// Stand-in for the Bukkit server API: the player, also their inventory, whose slot 0 is in hand.
package org.bukkit.entity;

import java.util.*;
import org.bukkit.*;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;

public class Player implements CommandSender {
  public final Set<String> permissions = new HashSet<>();
  public final List<String> messages = new ArrayList<>();
  public final ItemStack[] slots = new ItemStack[36];

  public void sendMessage(String message) {
    messages.add(message);
    System.out.println(message);
  }

  /**
   * Only granted names count, unlike Bukkit, where unset permissions fall back to defaults such as
   * operator status.
   */
  public boolean hasPermission(String permission) { return permissions.contains(permission); }

  public Player getInventory() { return this; }

  public Player getEquipment() { return this; }

  public Location getLocation() { return new Location(10, 64, -5); }

  public Bukkit getWorld() { return Bukkit.server; }

  public ItemStack getItemInMainHand() { return slots[0] == null ? new ItemStack(Material.AIR, 0) : slots[0]; }

  /**
   * Unlike Bukkit, never merges into similar stacks.
   */
  public void addItem(ItemStack... items) {
    for (ItemStack item : items) {
      int i = Arrays.asList(slots).indexOf(null);
      if (i >= 0) slots[i] = item;
    }
  }

  public void removeItem(ItemStack... items) {
    for (ItemStack item : items) {
      int left = item.getAmount();
      for (int i = 0; i < slots.length && left > 0; i++) {
        if (slots[i] != null && slots[i].isSimilar(item)) {
          left -= slots[i].getAmount();
          if (left >= 0) slots[i] = null;
          else slots[i].setAmount(-left);
        }
      }
    }
  }

  public void setItemInMainHand(ItemStack item) { slots[0] = item; }
}
