// Stand-in for CraftBukkit's entity equipment: what a mob wears and holds, kept as copies.
package stub.world;

import org.bukkit.Material;
import org.bukkit.entity.Entity;
import org.bukkit.inventory.EntityEquipment;
import org.bukkit.inventory.ItemStack;

public class StubEntityEquipment implements EntityEquipment {
    private static final String[] NAMES = {"mainhand", "offhand", "helmet", "chestplate", "leggings", "boots"};

    private final Entity holder;
    private final ItemStack[] slots = new ItemStack[6];

    public StubEntityEquipment(Entity holder) {
        this.holder = holder;
    }

    private ItemStack get(int slot) {
        return slots[slot] == null ? new ItemStack(Material.AIR) : slots[slot].clone();
    }

    private void set(int slot, ItemStack item) {
        slots[slot] = item == null || item.getType() == Material.AIR ? null : item.clone();
    }

    @Override
    public ItemStack getItemInMainHand() {
        return get(0);
    }

    @Override
    public void setItemInMainHand(ItemStack item) {
        set(0, item);
    }

    @Override
    public ItemStack getItemInOffHand() {
        return get(1);
    }

    @Override
    public void setItemInOffHand(ItemStack item) {
        set(1, item);
    }

    @Override
    public ItemStack getHelmet() {
        return get(2);
    }

    @Override
    public void setHelmet(ItemStack helmet) {
        set(2, helmet);
    }

    @Override
    public ItemStack getChestplate() {
        return get(3);
    }

    @Override
    public void setChestplate(ItemStack chestplate) {
        set(3, chestplate);
    }

    @Override
    public ItemStack getLeggings() {
        return get(4);
    }

    @Override
    public void setLeggings(ItemStack leggings) {
        set(4, leggings);
    }

    @Override
    public ItemStack getBoots() {
        return get(5);
    }

    @Override
    public void setBoots(ItemStack boots) {
        set(5, boots);
    }

    @Override
    public ItemStack[] getArmorContents() {
        return new ItemStack[] {getBoots(), getLeggings(), getChestplate(), getHelmet()};
    }

    @Override
    public void clear() {
        java.util.Arrays.fill(slots, null);
    }

    @Override
    public Entity getHolder() {
        return holder;
    }

    /** "helmet=DIAMOND_HELMET x1 enchants=[...], ..." for the filled slots, or "" when nothing is worn or held. */
    public String describe() {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < slots.length; i++) {
            if (slots[i] != null) {
                if (text.length() > 0) {
                    text.append(", ");
                }
                text.append(NAMES[i]).append('=').append(StubItemMeta.describe(slots[i]));
            }
        }
        return text.toString();
    }
}
