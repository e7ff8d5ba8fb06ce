/*
 * Sends text to the server console with & color codes translated first, either behind a fixed
 * yellow SLB prefix or with no prefix. It also prints a banner built from the prefixless call. The
 * class holds no state and cannot be instantiated.
 */
package org.talvatec.superluckyblock.utils;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;

/**
 * Util for sending messages to the console
 */
public class ConsoleUtil {

    /**
     * Private, so the class is used only through its static methods.
     */
    private ConsoleUtil() {}

    /**
     * Sends message to the console with the default prefix
     */
    public static void sendConsoleMessage(String msg) {
        // The prefix is joined before coloring, so its &e and &f become colors along with any
        // codes in msg. Because the prefix ends in &f, the message prints white unless it sets its
        // own color.
        Bukkit.getServer().getConsoleSender().sendMessage(colorText("&eSLB >> &f" + msg));
    }

    /**
     * Sends message to the console without using the default prefix
     */
    public static void sendConsoleMessageWithoutPrefix(String msg) {
        // Does the same as sendConsoleMessage without the prefix.
        Bukkit.getServer().getConsoleSender().sendMessage(colorText(msg));
    }

    /**
     * Only & followed by a valid color or format character is turned into a color code; any other
     * & stays as it is.
     */
    private static String colorText(String msg) {
        return ChatColor.translateAlternateColorCodes('&', msg);
    }

    /**
     * Prints super lucky block ascii art to the console
     */
    public static void printASCIIArt() {
        // Every banner row starts with &e so each prints yellow; backslashes in the art are
        // doubled because Java strings escape them.
        sendConsoleMessageWithoutPrefix("&e-----------------------------------------------------------------------------------");
        sendConsoleMessageWithoutPrefix("&e   _____                       _                _          ____  _            _     ");
        sendConsoleMessageWithoutPrefix("&e  / ____|                     | |              | |        |  _ \\| |          | |   ");
        sendConsoleMessageWithoutPrefix("&e | (___  _   _ _ __   ___ _ __| |    _   _  ___| | ___   _| |_) | | ___   ___| | __");
        sendConsoleMessageWithoutPrefix("&e  \\___ \\| | | | '_ \\ / _ \\ '__| |   | | | |/ __| |/ / | | |  _ <| |/ _ \\ / __| |/ /");
        sendConsoleMessageWithoutPrefix("&e  ____) | |_| | |_) |  __/ |  | |___| |_| | (__|   <| |_| | |_) | | (_) | (__|   < ");
        sendConsoleMessageWithoutPrefix("&e |_____/ \\__,_| .__/ \\___|_|  |______\\__,_|\\___|_|\\_\\\\__, |____/|_|\\___/ \\___|_|\\_\\");
        sendConsoleMessageWithoutPrefix("&e              | |                                     __/ |                        ");
        sendConsoleMessageWithoutPrefix("&e              |_|                                    |___/                         ");
        sendConsoleMessageWithoutPrefix("&e-----------------------------------------------------------------------------------");
    }

}
