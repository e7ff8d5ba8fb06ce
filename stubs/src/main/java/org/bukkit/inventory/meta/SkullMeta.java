// Stand-in for the Bukkit API's SkullMeta: the meta of a player head, with its owner.
package org.bukkit.inventory.meta;

public interface SkullMeta extends ItemMeta {
    @Deprecated
    String getOwner();

    boolean hasOwner();

    /** Returns false (and changes nothing) for a name longer than 16 characters. */
    @Deprecated
    boolean setOwner(String owner);

    @Override
    SkullMeta clone();
}
