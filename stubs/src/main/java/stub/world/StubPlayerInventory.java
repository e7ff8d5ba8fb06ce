// Stand-in for CraftBukkit's player inventory: 36 storage slots (0-8 the hotbar), boots/leggings/chestplate/helmet 36-39, off hand 40.
package stub.world;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.entity.HumanEntity;
import org.bukkit.inventory.EntityEquipment;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

/**
 * Only the storage slots 0 to 35 count toward getStorageSize; the armor and off-hand slots come
 * after them.
 */
public class StubPlayerInventory extends StubInventory implements PlayerInventory, EntityEquipment {
    public static final int BOOTS = 36;
    public static final int LEGGINGS = 37;
    public static final int CHESTPLATE = 38;
    public static final int HELMET = 39;
    public static final int OFF_HAND = 40;

    private final HumanEntity owner;
    private int heldSlot = 0;

    public StubPlayerInventory(HumanEntity owner) {
        super(owner, 41, "Player");
        this.owner = owner;
    }

    @Override
    protected int getStorageSize() {
        return 36;
    }

    @Override
    public HumanEntity getHolder() {
        return owner;
    }

    private ItemStack orAir(ItemStack item) {
        return item == null ? new ItemStack(Material.AIR, 0) : item;
    }

    @Override
    public ItemStack[] getArmorContents() {
        return new ItemStack[] {getItem(BOOTS), getItem(LEGGINGS), getItem(CHESTPLATE), getItem(HELMET)};
    }

    @Override
    public ItemStack getHelmet() {
        return getItem(HELMET);
    }

    @Override
    public void setHelmet(ItemStack helmet) {
        setItem(HELMET, helmet);
    }

    @Override
    public ItemStack getChestplate() {
        return getItem(CHESTPLATE);
    }

    @Override
    public void setChestplate(ItemStack chestplate) {
        setItem(CHESTPLATE, chestplate);
    }

    @Override
    public ItemStack getLeggings() {
        return getItem(LEGGINGS);
    }

    @Override
    public void setLeggings(ItemStack leggings) {
        setItem(LEGGINGS, leggings);
    }

    @Override
    public ItemStack getBoots() {
        return getItem(BOOTS);
    }

    @Override
    public void setBoots(ItemStack boots) {
        setItem(BOOTS, boots);
    }

    @Override
    public ItemStack getItemInMainHand() {
        return orAir(getItem(heldSlot));
    }

    @Override
    public void setItemInMainHand(ItemStack item) {
        setItem(heldSlot, item);
    }

    @Override
    public ItemStack getItemInOffHand() {
        return orAir(getItem(OFF_HAND));
    }

    @Override
    public void setItemInOffHand(ItemStack item) {
        setItem(OFF_HAND, item);
    }

    /**
     * Only HAND goes to the main hand, and every other slot, armor slots included, goes to the off
     * hand. CraftBukkit instead sends FEET, LEGS, CHEST and HEAD to the boots, leggings,
     * chestplate and helmet.
     */
    @Override
    public void setItem(EquipmentSlot slot, ItemStack item) {
        if (slot == EquipmentSlot.HAND) {
            setItemInMainHand(item);
        } else {
            setItemInOffHand(item);
        }
    }

    @Override
    public int getHeldItemSlot() {
        return heldSlot;
    }

    @Override
    public void setHeldItemSlot(int slot) {
        if (slot < 0 || slot > 8) {
            throw new IllegalArgumentException("Slot is not between 0 and 8 inclusive");
        }
        // Only the field changes here, while CraftBukkit also tells the player's client about the
        // new slot.
        this.heldSlot = slot;
    }

    /** "held slot N", then one line per filled slot. */
    @Override
    public List<String> describe() {
        List<String> lines = new ArrayList<>();
        lines.add("held slot " + heldSlot);
        lines.addAll(super.describe());
        return lines;
    }
}
