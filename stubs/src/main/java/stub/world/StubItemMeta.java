// Stand-in for CraftBukkit's item meta: name, lore, enchantments and custom tags of an item, copied as Bukkit copies them.
package stub.world;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;
import org.bukkit.inventory.meta.tags.CustomItemTagContainer;

@SuppressWarnings("deprecation")
public class StubItemMeta implements ItemMeta {
    private String displayName;
    private List<String> lore;
    private Map<Enchantment, Integer> enchants = new LinkedHashMap<>();
    private StubTagContainer tags = new StubTagContainer();

    /** A new, empty meta of the kind that fits the material, or null for air. */
    public static ItemMeta create(Material type) {
        if (type == null || type == Material.AIR) {
            return null;
        }
        return isHead(type) ? new StubSkullMeta() : new StubItemMeta();
    }

    /** Whether the meta can be set on an item of the material (never on air; a head's meta only on heads). */
    public static boolean isApplicable(ItemMeta meta, Material type) {
        if (type == null || type == Material.AIR) {
            return false;
        }
        return !(meta instanceof SkullMeta) || isHead(type);
    }

    /** A copy of the meta as the material's kind of meta (a head keeps its owner), or null for air. */
    public static ItemMeta convert(ItemMeta meta, Material type) {
        ItemMeta result = create(type);
        if (result == null) {
            return null;
        }
        StubItemMeta copy = (StubItemMeta) result;
        copy.displayName = meta.hasDisplayName() ? meta.getDisplayName() : null;
        copy.lore = meta.getLore();
        copy.enchants.putAll(meta.getEnchants());
        if (meta instanceof StubItemMeta) {
            copy.tags = ((StubItemMeta) meta).tags.copy();
        }
        if (copy instanceof StubSkullMeta && meta instanceof StubSkullMeta) {
            ((StubSkullMeta) copy).copyOwner((StubSkullMeta) meta);
        }
        return copy;
    }

    /** Whether the meta is null or holds nothing. */
    public static boolean isEmpty(ItemMeta meta) {
        return meta == null || meta.equals(create(Material.STONE)) || meta.equals(new StubSkullMeta());
    }

    static boolean isHead(Material type) {
        return type == Material.PLAYER_HEAD || type == Material.PLAYER_WALL_HEAD;
    }

    /** One line for an item: material, amount, then name, lore, enchantments, head owner and custom tags if set. */
    public static String describe(ItemStack item) {
        if (item == null) {
            return "AIR x0";
        }
        StringBuilder line = new StringBuilder(item.getType().name()).append(" x").append(item.getAmount());
        if (item.hasItemMeta()) {
            ItemMeta meta = item.getItemMeta();
            if (meta.hasDisplayName()) {
                line.append(" name=\"").append(meta.getDisplayName()).append('"');
            }
            if (meta.hasLore()) {
                line.append(" lore=").append(quote(meta.getLore()));
            }
            if (meta.hasEnchants()) {
                List<String> enchants = new ArrayList<>();
                for (Map.Entry<Enchantment, Integer> entry : meta.getEnchants().entrySet()) {
                    enchants.add(entry.getKey().getName() + "=" + entry.getValue());
                }
                line.append(" enchants=").append(enchants);
            }
            if (meta instanceof SkullMeta && ((SkullMeta) meta).hasOwner()) {
                line.append(" owner=").append(((SkullMeta) meta).getOwner());
            }
            StubTagContainer tags = ((StubItemMeta) meta).tags;
            if (!tags.isEmpty()) {
                line.append(" tags=").append(tags);
            }
        }
        return line.toString();
    }

    static String quote(List<String> lines) {
        List<String> quoted = new ArrayList<>();
        for (String s : lines) {
            quoted.add("\"" + s + "\"");
        }
        return quoted.toString();
    }

    @Override
    public boolean hasDisplayName() {
        return displayName != null && !displayName.isEmpty();
    }

    @Override
    public String getDisplayName() {
        return displayName == null ? "" : displayName;
    }

    @Override
    public void setDisplayName(String name) {
        this.displayName = name;
    }

    @Override
    public boolean hasLore() {
        return lore != null && !lore.isEmpty();
    }

    @Override
    public List<String> getLore() {
        return lore == null ? null : new ArrayList<>(lore);
    }

    @Override
    public void setLore(List<String> lore) {
        this.lore = lore == null ? null : new ArrayList<>(lore);
    }

    @Override
    public boolean hasEnchants() {
        return !enchants.isEmpty();
    }

    @Override
    public boolean hasEnchant(Enchantment ench) {
        return enchants.containsKey(ench);
    }

    @Override
    public int getEnchantLevel(Enchantment ench) {
        Integer level = enchants.get(ench);
        return level == null ? 0 : level;
    }

    @Override
    public Map<Enchantment, Integer> getEnchants() {
        return Collections.unmodifiableMap(new LinkedHashMap<>(enchants));
    }

    @Override
    public boolean addEnchant(Enchantment ench, int level, boolean ignoreLevelRestriction) {
        if (ench == null) {
            throw new IllegalArgumentException("Enchantment cannot be null");
        }
        if (!ignoreLevelRestriction && (level < ench.getStartLevel() || level > ench.getMaxLevel())) {
            return false;
        }
        Integer old = enchants.put(ench, level);
        return old == null || old != level;
    }

    @Override
    public boolean removeEnchant(Enchantment ench) {
        return enchants.remove(ench) != null;
    }

    @Override
    public CustomItemTagContainer getCustomTagContainer() {
        return tags;
    }

    @Override
    public StubItemMeta clone() {
        try {
            StubItemMeta copy = (StubItemMeta) super.clone();
            copy.lore = lore == null ? null : new ArrayList<>(lore);
            copy.enchants = new LinkedHashMap<>(enchants);
            copy.tags = tags.copy();
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new Error(e);
        }
    }

    @Override
    public boolean equals(Object obj) {
        // Metas of different classes never match here, so a head meta with no owner differs from a
        // plain meta with the same name, lore and enchantments. CraftBukkit compares metas through
        // its item factory, which counts such a pair as equal.
        if (obj == null || obj.getClass() != getClass()) {
            return false;
        }
        StubItemMeta other = (StubItemMeta) obj;
        return getDisplayName().equals(other.getDisplayName())
                && Objects.equals(hasLore() ? lore : null, other.hasLore() ? other.lore : null)
                && enchants.equals(other.enchants)
                && tags.equals(other.tags);
    }

    @Override
    public int hashCode() {
        return Objects.hash(getDisplayName(), hasLore() ? lore : null, enchants, tags);
    }

    @Override
    public String toString() {
        return "META{name=" + displayName + ", lore=" + lore + ", enchants=" + enchants + ", tags=" + tags + "}";
    }
}
