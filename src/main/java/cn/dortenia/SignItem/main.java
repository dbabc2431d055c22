/*
 * Plugin entry point. On enable it stores itself in the static here and, when ProtocolLib is
 * enabled, stores ProtocolLib's manager in pm. It then writes the default config if none exists
 * and registers the siadd executor and the click listener, which read these statics.
 */
package cn.dortenia.SignItem;

import com.comphenix.protocol.ProtocolLibrary;
import com.comphenix.protocol.ProtocolManager;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class main
extends JavaPlugin
{
  FileConfiguration config = getConfig();
  public static JavaPlugin here;
  public static ProtocolManager pm;

  public void onEnable()
  {
    // Set before the handlers are registered below, because they read the config through
    // main.here.
    here = this;

    if (!Bukkit.getPluginManager().isPluginEnabled("ProtocolLib")) {
      getLogger().info("未安装插件：ProtocolLib");
    }else{
      getLogger().info("已安装插件：ProtocolLib");
      pm = ProtocolLibrary.getProtocolManager();
    }
    getLogger().info("[SingItem] 正常运行");
    if (!new File(getDataFolder(), "config.yml").exists()) {
      saveDefaultConfig();
    }
    getServer().getPluginCommand("siadd").setExecutor(new cmd());
    getServer().getPluginManager().registerEvents(new click(), this);
  }
  public void onDisable(){
    getLogger().info("[SingItem] 已关闭");
  }
}
