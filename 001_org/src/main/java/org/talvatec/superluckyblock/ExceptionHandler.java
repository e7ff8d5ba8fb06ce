/*
 * Prints a caught exception to the server console as a formatted block: an ASCII-art banner, a
 * support notice, the plugin version and update flag, the exception message and the full stack
 * trace. Each handler holds one exception from construction, and handleException prints that block
 * every time it is called.
 */
package org.talvatec.superluckyblock;

import org.apache.commons.lang.exception.ExceptionUtils;
import org.talvatec.superluckyblock.configs.ConfigCache;
import org.talvatec.superluckyblock.utils.ConsoleUtil;

public class ExceptionHandler {

    private final Exception ex;

    public ExceptionHandler(Exception ex) {
        this.ex = ex;
    }

    public static void initializeSentry() {
        ConfigCache.getInstance().getSettingsConfig();
    }

    public void handleException() {
        sendErrorMessage();
    }

    private void sendErrorMessage() {
        ConfigCache.getInstance().getSettingsConfig();

        ConsoleUtil.printASCIIArt();
        ConsoleUtil.sendConsoleMessageWithoutPrefix("&eSuperLuckyBlock caught an exception. Please report this to BlockAuthor!");
        ConsoleUtil.sendConsoleMessageWithoutPrefix("&eSome parts of the plugin might not function correctly.");
        ConsoleUtil.sendConsoleMessageWithoutPrefix("&eIf this appears to be the case, please contact BlockAuthor on SpigotMC or on Discord.");
        ConsoleUtil.sendConsoleMessageWithoutPrefix(" ");
        ConsoleUtil.sendConsoleMessageWithoutPrefix("&ePlugin Version: " + SuperLuckyBlock.getInstance().getDescription().getVersion());
        ConsoleUtil.sendConsoleMessageWithoutPrefix("&eUpdate Available: " + SuperLuckyBlock.isUpdateAvailable());
        ConsoleUtil.sendConsoleMessageWithoutPrefix(" ");
        // If the exception has no message, string concatenation prints the literal text "null"
        // here.
        ConsoleUtil.sendConsoleMessageWithoutPrefix("&eException Message: " + ex.getMessage());
        ConsoleUtil.sendConsoleMessageWithoutPrefix(" ");
        ConsoleUtil.sendConsoleMessageWithoutPrefix("&eFull Stacktrace:");
        // getStackFrames splits the printed stack trace into one string per line, including any
        // causes, so each frame gets its own gold-coded console line.
        for (String s : ExceptionUtils.getStackFrames(ex)) {
            ConsoleUtil.sendConsoleMessageWithoutPrefix("&6" + s);
        }
        ConsoleUtil.sendConsoleMessageWithoutPrefix("&e-----------------------------------------------------------------------------------");
    }

}
