// Stand-in for the Bukkit server API.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.Files;
import java.util.logging.Logger;
import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin {
  final File dataFolder = Bukkit.loading, configFile = new File(dataFolder, "config.yml");
  FileConfiguration config;

  public static <T extends JavaPlugin> T getPlugin(Class<T> type) { return type.cast(Bukkit.server.plugin); }

  public void onEnable() {}

  public void onDisable() {}

  public File getDataFolder() { return dataFolder; }

  public Bukkit getServer() { return Bukkit.server; }

  public Logger getLogger() { return Logger.getLogger(dataFolder.getName()); }

  // The data folder's config.yml, or while there is none, the plug-in's own.
  public FileConfiguration getConfig() {
    if (config == null) {
      // Once the file exists, keys missing from it give null, whereas Bukkit falls back to the
      // bundled config as defaults.
      try (InputStream in = configFile.exists() ? new FileInputStream(configFile) : bundledConfig()) {
        config = new FileConfiguration(new Yaml().load(in));
      } catch (IOException e) {
        throw new UncheckedIOException(e);
      }
    }
    return config;
  }

  public void saveDefaultConfig() {
    dataFolder.mkdirs();
    try (InputStream in = bundledConfig()) {
      if (!configFile.exists()) Files.copy(in, configFile.toPath());
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }

  InputStream bundledConfig() { return getClass().getResourceAsStream("/config.yml"); }
}
