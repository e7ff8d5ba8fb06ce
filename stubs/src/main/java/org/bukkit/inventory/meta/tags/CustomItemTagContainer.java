// Stand-in for the Bukkit API's CustomItemTagContainer (1.13.1, deprecated in 1.14): custom values on an item meta.
package org.bukkit.inventory.meta.tags;

import org.bukkit.NamespacedKey;

@Deprecated
public interface CustomItemTagContainer {
    <T, Z> void setCustomTag(NamespacedKey key, ItemTagType<T, Z> type, Z value);

    /** Whether a value is stored under the key with the type's primitive type. */
    <T, Z> boolean hasCustomTag(NamespacedKey key, ItemTagType<T, Z> type);

    /** The value, or null; throws IllegalArgumentException when the stored value has another type. */
    <T, Z> Z getCustomTag(NamespacedKey key, ItemTagType<T, Z> type);

    void removeCustomTag(NamespacedKey key);

    boolean isEmpty();

    ItemTagAdapterContext getAdapterContext();
}
