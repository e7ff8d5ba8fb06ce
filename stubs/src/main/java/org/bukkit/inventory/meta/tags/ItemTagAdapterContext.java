// Stand-in for the Bukkit API's ItemTagAdapterContext: makes new tag containers for tag types.
package org.bukkit.inventory.meta.tags;

@Deprecated
public interface ItemTagAdapterContext {
    CustomItemTagContainer newTagContainer();
}
