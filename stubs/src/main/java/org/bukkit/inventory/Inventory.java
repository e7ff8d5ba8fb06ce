// Stand-in for the Bukkit API's Inventory: numbered slots of item stacks, kept in memory.
package org.bukkit.inventory;

import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;

import org.bukkit.Material;
import org.bukkit.entity.HumanEntity;

public interface Inventory extends Iterable<ItemStack> {
    int getSize();

    int getMaxStackSize();

    /** The stack in the slot (changes to it change the slot), or null when the slot is empty. */
    ItemStack getItem(int index);

    /** Stores a copy of the stack; null or air empties the slot. */
    void setItem(int index, ItemStack item);

    /**
     * Adds the stacks, filling similar stacks first, then empty slots; returns what did not fit, keyed by
     * the argument's index.
     */
    HashMap<Integer, ItemStack> addItem(ItemStack... items) throws IllegalArgumentException;

    /** Removes as many of each stack as there are; returns what could not be removed, keyed by index. */
    HashMap<Integer, ItemStack> removeItem(ItemStack... items) throws IllegalArgumentException;

    ItemStack[] getContents();

    void setContents(ItemStack[] items) throws IllegalArgumentException;

    ItemStack[] getStorageContents();

    boolean contains(Material material) throws IllegalArgumentException;

    boolean containsAtLeast(ItemStack item, int amount);

    HashMap<Integer, ? extends ItemStack> all(Material material) throws IllegalArgumentException;

    int first(Material material) throws IllegalArgumentException;

    int firstEmpty();

    boolean isEmpty();

    void remove(Material material) throws IllegalArgumentException;

    void clear(int index);

    void clear();

    List<HumanEntity> getViewers();

    InventoryHolder getHolder();

    @Override
    ListIterator<ItemStack> iterator();
}
