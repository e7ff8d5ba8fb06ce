// Stand-in for the Bukkit API's Skull: the state of a head block and its owner.
package org.bukkit.block;

public interface Skull extends BlockState {
    boolean hasOwner();

    @Deprecated
    String getOwner();

    @Deprecated
    boolean setOwner(String name);
}
