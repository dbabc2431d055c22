/*
 * Drives the compiled plug-in from target/classes through the stub server. Each test must call
 * start first, which loads a fresh server and plug-in over a temporary plugins folder and sets
 * server and slots. The tests then issue commands and clicks as the player and check the newest
 * message, the lore in slot 0 (the held item), the drops and the tick clock.
 */
package cn.dortenia.SignItem;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.*;
import java.util.*;
import org.bukkit.*;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

// Through the plug-in as the stand-in server loads it.
class SignItemTest {
  @TempDir File plugins;
  Bukkit server;
  ItemStack[] slots;

  void start() throws Exception {
    // A second call builds a new server and plug-in over the same folder, so the config the first
    // call wrote is read back.
    Bukkit.load(new File("target/classes").toURI().toURL(), plugins);
    server = Bukkit.server;
    slots = server.player.slots;
  }

  ItemStack hold(String... lore) {
    ItemStack item = slots[0] = new ItemStack(Material.BOW, 2);
    item.setItemMeta(new ItemMeta(List.of(lore)));
    return item;
  }

  String run(String line) {
    server.dispatch(server.player, line);
    // Gives the newest message even if this command sent none, and throws when the player has no
    // messages yet.
    return server.player.messages.get(server.player.messages.size() - 1);
  }

  List<String> lore() { return slots[0].getItemMeta().getLore(); }

  @Test
  void enableWritesTheDefaultConfigAndKeepsAnExistingOne() throws Exception {
    start();
    Path config = plugins.toPath().resolve("SignItem/config.yml");
    assertEquals(Files.readString(Path.of("src/main/resources/config.yml")), Files.readString(config));
    Files.writeString(config, "all: {vip: {sign: '&6VIP'}}");
    start();
    assertEquals("all: {vip: {sign: '&6VIP'}}", Files.readString(config));
    hold();
    assertEquals("§7ID不存在", run("siadd use"));
    run("siadd vip");
    assertEquals(List.of("§6VIP"), lore());
  }

  @Test
  void siaddPutsTheSignAboveTheLoreOrSaysWhatIsWrong() throws Exception {
    start();
    List<String> console = new ArrayList<>();
    server.dispatch(console::add, "siadd use");
    assertEquals(List.of("不能在控制台使用"), console);
    assertEquals("§7物品不能为空", run("siadd use"));
    hold("old");
    for (String line : List.of("siadd", "siadd use x")) assertEquals("§7正确格式：§f /siadd ID", run(line));
    assertEquals("§7ID不存在", run("siadd Use"));
    assertEquals(List.of("old"), lore());
    assertEquals("§a已添加标志", run("siadd use"));
    assertEquals(List.of("§b[限用]", "old"), lore());
  }

  @Test
  void clickWithoutPermissionRemovesDropsOrTakesAwayForTenTicks() throws Exception {
    start();
    hold("§c[禁用]");
    assertFalse(server.interact());
    assertNull(slots[0]);
    assertEquals(List.of("§c物品已移除"), server.player.messages);
    ItemStack item = hold("§e[专属]");
    server.interact();
    assertNull(slots[0]);
    // The stub player stands at 10,64,-5, so the drop lands 3 across, 1 up and 3 along from them.
    assertEquals("13.0,65.0,-2.0=" + item, server.drops.get(0).toString());
    item = hold("§b[限用]");
    slots[1] = item.clone();
    assertTrue(server.interact());
    // Nine ticks keep slot 0 empty, and the tenth puts back the very same stack.
    server.advance(9);
    assertNull(slots[0]);
    server.advance(1);
    assertSame(item, slots[0]);
    assertNotNull(slots[1]);
  }

  void assertLeftAlone(ItemStack item) throws Exception {
    assertFalse(server.interact());
    assertSame(item, slots[0]);
  }

  @Test
  void itemIsLeftAloneWithPermissionOrWithoutTheSign() throws Exception {
    start();
    // '&b' stays untranslated, so this lore does not match the sign.
    assertLeftAlone(hold("&b[限用]"));
    assertLeftAlone(hold());
    server.player.permissions.add("signitem.use");
    assertLeftAlone(hold("§b[限用]"));
    assertTrue(server.player.messages.isEmpty());
  }
}
