// Stand-in for the Bukkit API's Cancellable: an event whose outcome a handler can cancel.
package org.bukkit.event;

public interface Cancellable {
    boolean isCancelled();

    void setCancelled(boolean cancel);
}
