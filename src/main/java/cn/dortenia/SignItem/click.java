/*
 * Reacts to player interactions by checking the item in the main hand against the sign lines
 * configured under "all", using the shared main.here config on each event. When a lore line equals
 * an entry's sign and the player lacks that entry's permission, the item is removed, dropped
 * nearby, or taken away and given back 10 ticks later, depending on that entry's remove, drop and
 * use flags. Each of these actions can also send a configured chat message and, if main.pm is set,
 * a title through buildPacket.
 */
package cn.dortenia.SignItem;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

public class click
implements Listener
{
  @EventHandler
  public void onClick(PlayerInteractEvent e)
  {
    // Empty hands are skipped, and an item needs meta with lore before it can carry a sign.
    if (e.getPlayer().getEquipment().getItemInMainHand().getType() != Material.AIR){
      if (e.getPlayer().getEquipment().getItemInMainHand().hasItemMeta()){
        if (e.getPlayer().getEquipment().getItemInMainHand().getItemMeta().hasLore()){
          List<String> lore = e.getPlayer().getEquipment().getItemInMainHand().getItemMeta().getLore();
          // Every lore line is compared with every entry, so one item can match more than one
          // entry in a single click.
          for (String s : lore){
            for (String m : main.here.getConfig().getConfigurationSection("all").getKeys(false)) {
              // Signs are stored with & colour codes and converted to § before the exact
              // comparison, so "&cBound" in the config matches the lore line "§cBound".
              if (s.equals(main.here.getConfig().getString("all." + m + ".sign").replaceAll("&","§"))) {
                // Players holding the entry's permission are left alone, and only players without
                // it are affected.
                if (!e.getPlayer().hasPermission(main.here.getConfig().getString("all." + m + ".permission"))){
                  // The remove flag is checked before drop, and drop before use, so only the first
                  // enabled flag acts.
                  if (main.here.getConfig().getBoolean("all." + m + ".remove")) {
                    e.getPlayer().getInventory().removeItem(e.getPlayer().getEquipment().getItemInMainHand());
                    if (main.here.getConfig().getBoolean("all." + m + ".message.enable")) {
                      e.getPlayer().sendMessage(main.here.getConfig().getString("all." + m + ".message.text").replaceAll("&","§"));
                    }
                    // The title is skipped when main.pm is null, which is the case when
                    // ProtocolLib was not enabled at startup.
                    if ((main.here.getConfig().getBoolean("all." + m + ".title.enable")) && (main.pm != null)) {
                      String mainText = main.here.getConfig().getString("all." + m + ".title.mainText").replaceAll("&","§");
                      String subText = main.here.getConfig().getString("all." + m + ".title.subText").replaceAll("&","§");
                      buildPacket.sendTitle(e.getPlayer(), mainText, subText, 0, 60, 0);
                    }
                  }else if (main.here.getConfig().getBoolean("all." + m + ".drop")) {
                    Location loc = e.getPlayer().getLocation();
                    // The drop point is 3 blocks away on both x and z and 1 block above the
                    // player's position.
                    loc.add(3, 1, 3);
                    // The drop happens before the removal, while the hand still holds the stack
                    // that is passed in.
                    e.getPlayer().getWorld().dropItem(loc,e.getPlayer().getEquipment().getItemInMainHand());
                    e.getPlayer().getInventory().removeItem(e.getPlayer().getEquipment().getItemInMainHand());
                    if (main.here.getConfig().getBoolean("all." + m + ".message.enable")) {
                      e.getPlayer().sendMessage(main.here.getConfig().getString("all." + m + ".message.text").replaceAll("&","§"));
                    }
                    if ((main.here.getConfig().getBoolean("all." + m + ".title.enable")) && (main.pm != null)) {
                      String mainText = main.here.getConfig().getString("all." + m + ".title.mainText").replaceAll("&","§");
                      String subText = main.here.getConfig().getString("all." + m + ".title.subText").replaceAll("&","§");
                      buildPacket.sendTitle(e.getPlayer(), mainText, subText, 0, 60, 0);
                    }
                  }else if (main.here.getConfig().getBoolean("all." + m + ".use")) {
                    // The interaction is cancelled, and the stack is kept in item before the hand
                    // is emptied.
                    e.setCancelled(true);
                    ItemStack item = e.getPlayer().getEquipment().getItemInMainHand();
                    e.getPlayer().getEquipment().setItemInMainHand(null);

                    // A sync task returns the saved stack after 10 ticks through addItem, which
                    // puts it in a free inventory slot rather than back in the hand.
                    Bukkit.getScheduler().scheduleSyncDelayedTask(main.getPlugin(main.class), new Runnable() {
                      public void run() { e.getPlayer().getInventory().addItem(item);
                      }
                    }, 10L);
                    if (main.here.getConfig().getBoolean("all." + m + ".message.enable")) {
                      e.getPlayer().sendMessage(main.here.getConfig().getString("all." + m + ".message.text").replaceAll("&","§"));
                    }
                    if ((main.here.getConfig().getBoolean("all." + m + ".title.enable")) && (main.pm != null)) {
                      String mainText = main.here.getConfig().getString("all." + m + ".title.mainText").replaceAll("&","§");
                      String subText = main.here.getConfig().getString("all." + m + ".title.subText").replaceAll("&","§");
                      buildPacket.sendTitle(e.getPlayer(), mainText, subText, 0, 60, 0);
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
  }
}
