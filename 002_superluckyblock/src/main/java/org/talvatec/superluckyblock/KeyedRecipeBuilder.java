/*
 * Lays out menu items over as many pages as needed, by key. Each character key has a list of
 * items, added through the add methods, and a list of slots, set with setSlots. build() copies the
 * item lists, then for each new page runs the page initializer and places two fixed items from the
 * parent builder. It fills each key's slots with that key's next items, in the order added, until
 * no key has items left. create() is the only way to get an instance and rejects a null template.
 */
package org.talvatec.superluckyblock;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.BiFunction;
import java.util.function.Consumer;

import org.bukkit.inventory.ItemStack;

public class KeyedRecipeBuilder extends MenuItemBuilder {
   /**
    * Per key, the slot positions its items go to on every page.
    */
   private Map ingredients = new HashMap();
   /**
    * Per key, the items waiting to be placed, in the order added.
    */
   private Map choices = new HashMap();

   public KeyedRecipeBuilder addAllProviders(char key, Collection providers) {
      providers.forEach((Consumer<ItemProvider>)(provider) -> this.add(key, provider));
      return this;
   }

   public KeyedRecipeBuilder add(char key, MenuItem item) {
      ((List)this.choices.compute(Character.valueOf(key), (BiFunction<Character, List, List>)(character, list) -> {
         return list == null?new ArrayList():list;
      })).add(item);
      return this;
   }

   public KeyedRecipeBuilder add(char key, ItemProvider provider) {
      return this.add(key, MenuItem.builder().item(provider).build());
   }

   public KeyedRecipeBuilder addAll(char key, Collection items) {
      items.forEach((Consumer<MenuItem>)(item) -> this.add(key, item));
      return this;
   }

   public KeyedRecipeBuilder addAllStacks(char key, Collection stacks) {
      stacks.forEach((Consumer<ItemStack>)(stack) -> this.add(key, stack));
      return this;
   }

   private KeyedRecipeBuilder(MenuTemplate template) {
      super(template);
   }

   public List build() {
      ArrayList pages = new ArrayList();
      // Copies, so build() consumes its own lists and leaves choices intact.
      HashMap remaining = new HashMap();
      this.choices.forEach((BiConsumer<Character, List>)(character, list) -> {
         remaining.put(character, new ArrayList(list));
      });
      boolean hasRemaining = false;

      // Fills pages until every choice has been placed.
      while(true) {
         hasRemaining = false;
         PlayerSession page = this.getMenu().createPage();
         if(this.getPageInitializer() != null) {
            this.getPageInitializer().accept(page);
         }

         this.place(page, this.getSlotIndex(), this.getLeftAction());
         this.place(page, this.getSlot(), this.getDropAction());
         Iterator entries = remaining.entrySet().iterator();

         while(entries.hasNext()) {
            Map.Entry entry = (Map.Entry)entries.next();
            List pending = (List)entry.getValue();
            // Every key that has items needs slots set, at least one of them inside the page, for
            // the outer loop to end.
            Iterator slots = ((SlotList)this.ingredients.get(entry.getKey())).iterator();

            while(!pending.isEmpty() && slots.hasNext()) {
               int slot;
               // Negative slots and slots past the page size are skipped. Each fitting slot takes
               // one item, e.g. 5 items on slots 10, 11, 12 fill three on page one and two on page
               // two. A slot listed twice gets two items, the second replacing the first.
               if((slot = ((Integer)slots.next()).intValue()) >= 0 && page.getState().getSize() > slot) {
                  MenuItem choice = (MenuItem)pending.remove(0);
                  page.getEntry(slot).setItem(choice);
               }
            }

            hasRemaining = hasRemaining || !pending.isEmpty();
         }

         pages.add(page);
         // With no items at all, one page holding only the fixed items is returned.
         if(!hasRemaining) {
            this.setItems(pages);
            return pages;
         }
      }
   }

   public KeyedRecipeBuilder setSlots(char key, SlotList slots) {
      this.ingredients.put(key, slots);
      return this;
   }

   public static KeyedRecipeBuilder create(MenuTemplate template) {
      if(template == null) {
         throw new IllegalArgumentException(StringDecoder.decode(""));
      } else {
         return new KeyedRecipeBuilder(template);
      }
   }

   public KeyedRecipeBuilder add(char key, ItemStack stack) {
      return this.add(key, new StackItem(stack));
   }
}
