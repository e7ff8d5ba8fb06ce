// Stand-in for the Bukkit API's ServerOperator: an object that can be made a server operator.
package org.bukkit.permissions;

public interface ServerOperator {
    boolean isOp();

    void setOp(boolean value);
}
