// Stand-in for CraftBukkit's custom item tag container: the custom values of one item meta, in memory.
package stub.world;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.NamespacedKey;
import org.bukkit.inventory.meta.tags.CustomItemTagContainer;
import org.bukkit.inventory.meta.tags.ItemTagAdapterContext;
import org.bukkit.inventory.meta.tags.ItemTagType;

@SuppressWarnings("deprecation")
public class StubTagContainer implements CustomItemTagContainer, ItemTagAdapterContext {
    /** Values in their primitive form, in the order they were first set. */
    private final Map<NamespacedKey, Object> values = new LinkedHashMap<>();

    @Override
    public <T, Z> void setCustomTag(NamespacedKey key, ItemTagType<T, Z> type, Z value) {
        if (key == null || type == null || value == null) {
            throw new IllegalArgumentException("The key, type and value cannot be null");
        }
        // The value is kept as the Java object that toPrimitive returns, not turned into NBT as
        // CraftBukkit does, so copy and equals work on those objects themselves.
        values.put(key, type.toPrimitive(value, this));
    }

    @Override
    public <T, Z> boolean hasCustomTag(NamespacedKey key, ItemTagType<T, Z> type) {
        Object value = values.get(key);
        return value != null && type.getPrimitiveType().isInstance(value);
    }

    @Override
    public <T, Z> Z getCustomTag(NamespacedKey key, ItemTagType<T, Z> type) {
        Object value = values.get(key);
        if (value == null) {
            return null;
        }
        if (!type.getPrimitiveType().isInstance(value)) {
            throw new IllegalArgumentException("The found tag instance cannot store " + type.getPrimitiveType().getSimpleName()
                    + " as it is a " + value.getClass().getSimpleName());
        }
        return type.fromPrimitive(type.getPrimitiveType().cast(value), this);
    }

    @Override
    public void removeCustomTag(NamespacedKey key) {
        values.remove(key);
    }

    @Override
    public boolean isEmpty() {
        return values.isEmpty();
    }

    @Override
    public ItemTagAdapterContext getAdapterContext() {
        return this;
    }

    @Override
    public CustomItemTagContainer newTagContainer() {
        return new StubTagContainer();
    }

    StubTagContainer copy() {
        StubTagContainer copy = new StubTagContainer();
        copy.values.putAll(values);
        return copy;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof StubTagContainer && values.equals(((StubTagContainer) obj).values);
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }

    @Override
    public String toString() {
        return values.toString();
    }
}
