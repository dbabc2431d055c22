// Stand-in for the Bukkit server API: the server, with one player online, and its console.
package org.bukkit;

import java.io.File;
import java.lang.reflect.Method;
import java.net.*;
import java.util.*;
import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Bukkit {
  public static Bukkit server;
  public static File loading; // the data folder of the plug-in being constructed
  public JavaPlugin plugin;
  final Map<String, Command> commands = new HashMap<>();
  final List<Listener> listeners = new ArrayList<>();
  final Map<Runnable, Long> tasks = new LinkedHashMap<>();
  long tick;
  public final List<Map.Entry<Location, ItemStack>> drops = new ArrayList<>();
  public final Player player = new Player();

  // Starts a new server with the plug-in in source, a jar or a folder.
  public static void load(URL source, File pluginsFolder) throws Exception {
    server = new Bukkit();
    URLClassLoader loader = new URLClassLoader(new URL[] {source}, Bukkit.class.getClassLoader());
    Map<String, Map<String, ?>> yml = new Yaml().load(loader.findResource("plugin.yml").openStream());
    loading = new File(pluginsFolder, "" + yml.get("name"));
    server.plugin = (JavaPlugin) loader.loadClass("" + yml.get("main")).getConstructor().newInstance();
    yml.getOrDefault("commands", Map.of()).keySet().forEach(c -> server.commands.put(c, new Command(c)));
    server.plugin.onEnable();
  }

  public static Bukkit getPluginManager() { return server; }

  public static Bukkit getScheduler() { return server; }

  /**
   * Only the plug-in being loaded counts as enabled here, so any other name gives false, unlike
   * Bukkit, where every enabled plug-in does.
   */
  public boolean isPluginEnabled(String name) { return name.equals(loading.getName()); }

  public Command getPluginCommand(String name) { return commands.get(name); }

  public void registerEvents(Listener listener, JavaPlugin plugin) { listeners.add(listener); }

  /**
   * A Runnable scheduled again replaces its earlier run, whereas Bukkit would run both.
   */
  public void scheduleSyncDelayedTask(JavaPlugin plugin, Runnable task, long delay) { tasks.put(task, tick + delay); }

  public void dropItem(Location location, ItemStack item) { drops.add(Map.entry(location, item.clone())); }

  public void dispatch(CommandSender sender, String line) {
    String[] words = line.split(" +");
    Command command = commands.get(words[0].toLowerCase());
    // The executor's result is dropped, so false sends no usage message as Bukkit would.
    if (command == null) sender.sendMessage("Unknown command: " + words[0]);
    else command.executor.onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
  }

  // The player interacts: each @EventHandler method taking the event gets it.
  public boolean interact() throws Exception {
    PlayerInteractEvent event = new PlayerInteractEvent(player);
    for (Listener listener : listeners) {
      for (Method method : listener.getClass().getMethods()) {
        // Only public methods are seen, in no set order and ignoring priority and ignoreCancelled,
        // unlike Bukkit.
        if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) method.invoke(listener, event);
      }
    }
    return event.isCancelled();
  }

  public void advance(long ticks) {
    for (long end = tick + ticks; tick < end; ) {
      tick++;
      List<Runnable> due = new ArrayList<>();
      tasks.entrySet().removeIf(task -> task.getValue() <= tick && due.add(task.getKey()));
      due.forEach(Runnable::run);
    }
  }

  // Loads the plug-in jar args[0]; the player acts by lines of standard input.
  public static void main(String[] args) throws Exception {
    System.setErr(System.out);
    load(new File(args[0]).toURI().toURL(), new File("plugins"));
    ItemStack[] slots = server.player.slots;
    Scanner input = new Scanner(System.in);
    String line;
    while (input.hasNextLine() && !(line = input.nextLine().trim()).equals("stop")) {
      String[] words = (line + " 1").split(" +");
      try {
        switch (words[0]) {
          case "console" -> server.dispatch(System.out::println, line.substring(8));
          case "hold" -> slots[0] = new ItemStack(Material.valueOf(words[1]), Integer.parseInt(words[2]));
          case "perm" -> server.player.permissions.add(words[1]);
          case "wait" -> server.advance(Long.parseLong(words[1]));
          case "click" -> System.out.println("cancelled: " + server.interact());
          case "inv" -> {
            for (int i = 0; i < slots.length; i++) if (slots[i] != null) System.out.println("slot " + i + ": " + slots[i]);
            server.drops.forEach(drop -> System.out.println("dropped at " + drop));
          }
          default -> { if (line.startsWith("/")) server.dispatch(server.player, line.substring(1)); }
        }
      } catch (Exception e) {
        System.out.println(e);
      }
    }
    server.plugin.onDisable();
  }
}
