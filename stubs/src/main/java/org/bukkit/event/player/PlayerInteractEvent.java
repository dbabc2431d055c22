// Stand-in for the Bukkit server API.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerInteractEvent {
  final Player player;
  boolean cancelled;

  /**
   * Unlike Bukkit's, carries no action, item or block.
   */
  public PlayerInteractEvent(Player player) { this.player = player; }

  public Player getPlayer() { return player; }

  public boolean isCancelled() { return cancelled; }

  public void setCancelled(boolean cancelled) { this.cancelled = cancelled; }
}
