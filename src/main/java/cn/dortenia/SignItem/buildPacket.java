/*
 * Shows a player a title and subtitle by building three packets through main.pm: the fade-in, stay
 * and fade-out values in integer fields 0 to 2, then the subtitle, then the title, each text as a
 * plain chat component.
 */
package cn.dortenia.SignItem;

import com.comphenix.protocol.PacketType.Play.Server;
import com.comphenix.protocol.events.PacketContainer;
import com.comphenix.protocol.wrappers.WrappedChatComponent;

import org.bukkit.entity.Player;

/**
 * Sends a title through ProtocolLib.
 */
public class buildPacket
{
  public static void sendTitle(Player player, String mainText, String subText, int fadeIn, int stay, int fadeOut)
  {
    PacketContainer times = main.pm.createPacket(Server.SET_TITLES_ANIMATION);
    times.getIntegers().write(0, fadeIn).write(1, stay).write(2, fadeOut);
    PacketContainer subtitle = main.pm.createPacket(Server.SET_SUBTITLE_TEXT);
    subtitle.getChatComponents().write(0, WrappedChatComponent.fromText(subText));
    PacketContainer title = main.pm.createPacket(Server.SET_TITLE_TEXT);
    title.getChatComponents().write(0, WrappedChatComponent.fromText(mainText));
    // Timing and subtitle go out before the title packet, in that order.
    main.pm.sendServerPacket(player, times);
    main.pm.sendServerPacket(player, subtitle);
    main.pm.sendServerPacket(player, title);
  }
}
