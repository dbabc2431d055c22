/*
 * Handles /siadd ID for players. When ID is a key directly under "all" and the main hand is not
 * empty, that entry's sign (with & turned into §) is put in front of the item's lore, and the item
 * is put back into the inventory. Console senders, a wrong number of arguments and unknown IDs get
 * a message instead.
 */
package cn.dortenia.SignItem;

import java.util.ArrayList;
import java.util.Iterator;

import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class cmd
implements CommandExecutor
{
	@Override
public boolean onCommand(CommandSender sender, Command command, String label, String[] args)
  {
    if (command.getName().equalsIgnoreCase("siadd")){
      if (!(sender instanceof Player )){
        sender.sendMessage("不能在控制台使用");
        return true;
      }
      Player p = (Player)sender;
      if (args.length == 0){
        p.sendMessage("§7正确格式：§f /siadd ID");
        return true;
      }
      if (args.length == 1){
        if (has(args[0])){
          if (p.getEquipment().getItemInMainHand().getType() != Material.AIR){
            String msg = "";
            ArrayList<String> lore = new ArrayList<>();
            for (int i = 1; i < args.length; i++){
              msg = msg + args[i] + " ";
            }
            // The new lore list starts with only the sign, and setLore appends the old lore after
            // it.
            lore.add(main.here.getConfig().getString("all." + args[0] + ".sign").replaceAll("&", "§"));
            ItemStack item = setLore(p.getEquipment().getItemInMainHand(), lore);
            p.getInventory().removeItem(item);
            p.getInventory().addItem(item);
            p.sendMessage("§a已添加标志");
            return true;
          }
          p.sendMessage("§7物品不能为空");
          return true;
        }
        p.sendMessage("§7ID不存在");
        return true;
      }
      p.sendMessage("§7正确格式：§f /siadd ID");
      return true;
    }
    // Returning false for any other command name tells Bukkit the command was not handled.
    return false;
  }

  /**
   * Adds any existing lore to the end of message, so the list passed in is changed. For example,
   * the sign "§cBound" over the lore ["Sharp"] gives ["§cBound", "Sharp"]. The meta is written
   * back and the same stack is returned.
   */
  public ItemStack setLore(ItemStack item, ArrayList<String> message)
  {
    ItemMeta meta = item.getItemMeta();
    if (meta.hasLore()) {
      message.addAll(meta.getLore());
    }
    meta.setLore(message);
    item.setItemMeta(meta);
    return item;
  }

  /**
   * Returns true only when name exactly matches, with case counted, one of the keys directly under
   * "all".
   */
  public boolean has(String name){
    Iterator<String> iterator = main.here.getConfig().getConfigurationSection("all").getKeys(false).iterator();
    while (iterator.hasNext()) {
      String s = iterator.next();
      if (name.equals(s)) {
        return true;
      }
    }
    return false;
  }
}
