// Stand-in for the Bukkit server API.
package org.bukkit.configuration.file;

import java.util.*;

public class FileConfiguration {
  final Map<String, ?> values;

  public FileConfiguration(Map<String, ?> values) { this.values = values == null ? Map.of() : values; }

  Object get(String path) {
    Object value = values;
    for (String key : path.split("\\.")) value = value instanceof Map<?, ?> map ? map.get(key) : null;
    return value;
  }

  public FileConfiguration getConfigurationSection(String path) { return get(path) instanceof Map map ? new FileConfiguration(map) : null; }

  /**
   * Ignores deep, unlike Bukkit, which then also lists nested paths.
   */
  public Set<String> getKeys(boolean deep) { return values.keySet(); }

  public String getString(String path) { return Objects.toString(get(path), null); }

  public boolean getBoolean(String path) { return Boolean.TRUE.equals(get(path)); }
}
