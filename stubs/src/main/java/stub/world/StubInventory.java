// Stand-in for CraftBukkit's inventory: numbered slots kept in memory; getItem hands out the stored stack, setItem stores a copy.
package stub.world;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;

import org.bukkit.Material;
import org.bukkit.entity.HumanEntity;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;

public class StubInventory implements Inventory {
    private final InventoryHolder holder;
    private final ItemStack[] items;
    private final String title;
    private final List<HumanEntity> viewers = new ArrayList<>();

    public StubInventory(InventoryHolder holder, int size, String title) {
        // Only a negative size is refused, so sizes such as 5 work in this stub, unlike
        // Bukkit.createInventory, which throws for a chest size that is not a multiple of 9.
        if (size < 0) {
            throw new IllegalArgumentException("Size cannot be negative: " + size);
        }
        this.holder = holder;
        this.items = new ItemStack[size];
        this.title = title == null ? "Chest" : title;
    }

    public String getTitle() {
        return title;
    }

    /** How many slots addItem, removeItem, all and first look at (all of them here). */
    protected int getStorageSize() {
        return items.length;
    }

    @Override
    public int getSize() {
        return items.length;
    }

    @Override
    public int getMaxStackSize() {
        return 64;
    }

    @Override
    public ItemStack getItem(int index) {
        ItemStack item = items[index];
        if (item != null && (item.getType() == Material.AIR || item.getAmount() <= 0)) {
            items[index] = null;
            return null;
        }
        return item;
    }

    @Override
    public void setItem(int index, ItemStack item) {
        items[index] = item == null || item.getType() == Material.AIR || item.getAmount() <= 0 ? null : item.clone();
    }

    private int firstPartial(ItemStack item) {
        for (int i = 0; i < getStorageSize(); i++) {
            ItemStack current = getItem(i);
            if (current != null && current.getAmount() < maxStack(current) && current.isSimilar(item)) {
                return i;
            }
        }
        return -1;
    }

    private int maxStack(ItemStack item) {
        return Math.min(getMaxStackSize(), item.getMaxStackSize());
    }

    @Override
    public HashMap<Integer, ItemStack> addItem(ItemStack... items) {
        checkNoNulls(items);
        HashMap<Integer, ItemStack> leftover = new HashMap<>();
        for (int i = 0; i < items.length; i++) {
            ItemStack item = items[i];
            while (item.getAmount() > 0) {
                int partial = firstPartial(item);
                if (partial == -1) {
                    int free = firstEmpty();
                    if (free == -1) {
                        leftover.put(i, item);
                        break;
                    }
                    int max = maxStack(item);
                    if (item.getAmount() > max) {
                        ItemStack stack = item.clone();
                        stack.setAmount(max);
                        setItem(free, stack);
                        item.setAmount(item.getAmount() - max);
                    } else {
                        setItem(free, item);
                        break;
                    }
                } else {
                    ItemStack partialItem = getItem(partial);
                    int sum = item.getAmount() + partialItem.getAmount();
                    int max = maxStack(partialItem);
                    if (sum <= max) {
                        partialItem.setAmount(sum);
                        break;
                    }
                    partialItem.setAmount(max);
                    item.setAmount(sum - max);
                }
            }
        }
        return leftover;
    }

    @Override
    public HashMap<Integer, ItemStack> removeItem(ItemStack... items) {
        checkNoNulls(items);
        HashMap<Integer, ItemStack> leftover = new HashMap<>();
        for (int i = 0; i < items.length; i++) {
            ItemStack item = items[i];
            int toDelete = item.getAmount();
            while (toDelete > 0) {
                int first = firstSimilar(item);
                if (first == -1) {
                    item.setAmount(toDelete);
                    leftover.put(i, item);
                    break;
                }
                ItemStack stack = getItem(first);
                if (stack.getAmount() <= toDelete) {
                    toDelete -= stack.getAmount();
                    clear(first);
                } else {
                    stack.setAmount(stack.getAmount() - toDelete);
                    toDelete = 0;
                }
            }
        }
        return leftover;
    }

    private int firstSimilar(ItemStack item) {
        for (int i = 0; i < getStorageSize(); i++) {
            if (item.isSimilar(getItem(i))) {
                return i;
            }
        }
        return -1;
    }

    private static void checkNoNulls(ItemStack[] items) {
        if (items == null) {
            throw new IllegalArgumentException("Items cannot be null");
        }
        for (ItemStack item : items) {
            if (item == null) {
                throw new IllegalArgumentException("Item cannot be null");
            }
        }
    }

    @Override
    public ItemStack[] getContents() {
        ItemStack[] contents = new ItemStack[items.length];
        for (int i = 0; i < items.length; i++) {
            contents[i] = getItem(i);
        }
        return contents;
    }

    @Override
    public void setContents(ItemStack[] contents) {
        if (contents.length > items.length) {
            throw new IllegalArgumentException("Invalid inventory size; expected " + items.length + " or less");
        }
        for (int i = 0; i < items.length; i++) {
            setItem(i, i < contents.length ? contents[i] : null);
        }
    }

    @Override
    public ItemStack[] getStorageContents() {
        return Arrays.copyOf(getContents(), getStorageSize());
    }

    @Override
    public boolean contains(Material material) {
        return first(material) != -1;
    }

    @Override
    public boolean containsAtLeast(ItemStack item, int amount) {
        if (item == null) {
            return false;
        }
        if (amount <= 0) {
            return true;
        }
        for (int i = 0; i < getStorageSize(); i++) {
            ItemStack current = getItem(i);
            if (item.isSimilar(current) && (amount -= current.getAmount()) <= 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public HashMap<Integer, ItemStack> all(Material material) {
        if (material == null) {
            throw new IllegalArgumentException("Material cannot be null");
        }
        HashMap<Integer, ItemStack> slots = new HashMap<>();
        for (int i = 0; i < getStorageSize(); i++) {
            ItemStack item = getItem(i);
            if (item != null && item.getType() == material) {
                slots.put(i, item);
            }
        }
        return slots;
    }

    @Override
    public int first(Material material) {
        if (material == null) {
            throw new IllegalArgumentException("Material cannot be null");
        }
        for (int i = 0; i < getStorageSize(); i++) {
            ItemStack item = getItem(i);
            if (item != null && item.getType() == material) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int firstEmpty() {
        for (int i = 0; i < getStorageSize(); i++) {
            if (getItem(i) == null) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public boolean isEmpty() {
        for (int i = 0; i < items.length; i++) {
            if (getItem(i) != null) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void remove(Material material) {
        // A null material removes nothing in this stub, unlike CraftBukkit, which throws
        // IllegalArgumentException.
        for (int i = 0; i < getStorageSize(); i++) {
            ItemStack item = getItem(i);
            if (item != null && item.getType() == material) {
                clear(i);
            }
        }
    }

    @Override
    public void clear(int index) {
        items[index] = null;
    }

    @Override
    public void clear() {
        Arrays.fill(items, null);
    }

    @Override
    public List<HumanEntity> getViewers() {
        return new ArrayList<>(viewers);
    }

    void addViewer(HumanEntity viewer) {
        if (!viewers.contains(viewer)) {
            viewers.add(viewer);
        }
    }

    void removeViewer(HumanEntity viewer) {
        viewers.remove(viewer);
    }

    @Override
    public InventoryHolder getHolder() {
        return holder;
    }

    @Override
    public ListIterator<ItemStack> iterator() {
        return new AbstractList<ItemStack>() {
            @Override
            public ItemStack get(int index) {
                return getItem(index);
            }

            @Override
            public ItemStack set(int index, ItemStack element) {
                ItemStack old = getItem(index);
                setItem(index, element);
                return old;
            }

            @Override
            public int size() {
                return getSize();
            }
        }.listIterator();
    }

    /** Number of slots that hold something. */
    public int countStacks() {
        int count = 0;
        for (int i = 0; i < items.length; i++) {
            if (getItem(i) != null) {
                count++;
            }
        }
        return count;
    }

    /** One line per filled slot: "slot N: MATERIAL xAMOUNT" and the item's name, lore, enchantments, owner and tags. */
    public List<String> describe() {
        List<String> lines = new ArrayList<>();
        for (int i = 0; i < items.length; i++) {
            ItemStack item = getItem(i);
            if (item != null) {
                lines.add("slot " + i + ": " + StubItemMeta.describe(item));
            }
        }
        return lines;
    }

    @Override
    public String toString() {
        return "StubInventory{title=" + title + ", size=" + items.length + "}";
    }
}
