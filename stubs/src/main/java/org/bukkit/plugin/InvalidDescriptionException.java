// Stand-in for the Bukkit API's InvalidDescriptionException: a plugin.yml the stand-in server cannot read.
package org.bukkit.plugin;

public class InvalidDescriptionException extends Exception {

    public InvalidDescriptionException(Throwable cause, String message) {
        super(message, cause);
    }

    public InvalidDescriptionException(String message) {
        super(message);
    }
}
