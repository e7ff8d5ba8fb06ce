/*
 * Builds one or more menu pages and spreads queued slot entries across them. Ingredients and item
 * stacks are wrapped into slot entries and queued in insertion order. buildAll creates each page
 * from the menu template, applies the optional modifier and places the two action items. It then
 * fills the slots listed by the source, in the source's order, and starts a new page while entries
 * remain. Finally it links all pages.
 */
package org.talvatec.superluckyblock;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.function.Consumer;

import org.bukkit.inventory.ItemStack;

public class RecipeBuilder
        extends MenuItemBuilder {
    private List extraItems = new ArrayList();
    private LuckyBlockCollection source;

    /**
     * The menu is required, so a null menu fails here instead of during a build.
     */
    public static RecipeBuilder of(MenuTemplate menu) {
        if (menu == null) {
            throw new IllegalArgumentException(ConfigStore.decode(""));
        }
        return new RecipeBuilder(menu);
    }

    public RecipeBuilder setSource(LuckyBlockCollection source) {
        this.source = source;
        return this;
    }

    private RecipeBuilder(MenuTemplate menu) {
        super(menu);
    }


    public RecipeBuilder addIngredient(ItemProvider item) {
        return this.addExtra(SlotEntry.builder().item(item).build());
    }

    public RecipeBuilder addIngredients(Collection items) {
        // Elements are cast one at a time as they are reached, so a non-ItemProvider element
        // throws ClassCastException after earlier elements were already queued.
        items.forEach((Consumer<ItemProvider>) this::addIngredient);
        return this;
    }

    public RecipeBuilder addItem(ItemStack item) {
        return this.addIngredient(new StackItemProvider(item));
    }

    public RecipeBuilder addItems(Collection items) {
        items.forEach((Consumer<ItemStack>) this::addItem);
        return this;
    }

    public RecipeBuilder addExtra(SlotEntry item) {
        this.extraItems.add(item);
        return this;
    }

    public RecipeBuilder addRows(Collection rows) {
        rows.forEach((Consumer<SlotEntry>) this::addExtra);
        return this;
    }

    // Creates pages until every queued entry has been placed
    public List buildAll() {
        List menus = new ArrayList();
        List items = new ArrayList(this.extraItems);

        // do-while guarantees at least one page, even when no entries are queued.
        do {
            PlayerSession page = this.getMenu().build();
            if (this.getMenuModifier() != null) this.getMenuModifier().accept(page);

            List dataSlots = this.findSlots(page);
            setItem(page, this.getSlotIndex(), this.getLeftAction());
            setItem(page, this.getSlot(), this.getDropAction());

            for (Iterator iterator = dataSlots.iterator(); !items.isEmpty() && iterator.hasNext(); ) {
                int slot = ((Integer) iterator.next()).intValue();
                if (page.getDimensions().getArea() <= slot)
                    continue;
                // Entries are taken from the front of a copy of the queue, so order carries over
                // across pages and the builder's own list is left unchanged.
                SlotEntry extra = (SlotEntry) items.remove(0);
                page.getSlot(slot).setSettings(extra);
            }

            menus.add(page);
        } while (!items.isEmpty());

        this.linkPages(menus);
        return menus;
    }

    private List findSlots(PlayerSession page) {
        List slots = new ArrayList();

        if (this.source == null) {
            return slots;
        }
        for (Iterator iterator = ((Iterable<Integer>) this.source).iterator(); iterator.hasNext(); ) {
            int slot = ((Integer) iterator.next()).intValue();
            // Slot numbers outside the page are dropped; for example, 30 on a 27-slot page.
            if (slot < 0 || slot >= page.getDimensions().getArea()) continue;
            slots.add(Integer.valueOf(slot));
        }

        return slots;
    }


}
