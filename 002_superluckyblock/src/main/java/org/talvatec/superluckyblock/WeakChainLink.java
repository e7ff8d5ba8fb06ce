/*
 * A link in a key chain that holds its key weakly when LuaTable.shouldHoldWeakly says so, and that
 * removes itself once that key has been collected. put, dropEntry and append process the rest of
 * the chain first. They then return either this link or its successor, so callers must store the
 * returned link in place of the old one. lookup and getResult return null, arrayIndex returns -1,
 * slotIndex returns 0, and relink drops this link in favour of the rest.
 */
package org.talvatec.superluckyblock;

import java.lang.ref.WeakReference;

public class WeakChainLink implements ChainLink {
   private ChainLink next;
   private final Object target;

   private WeakChainLink(ActionWrapper key, ChainLink next) {
      // Keys that may be collected are only held weakly.
      this.target = LuaTable.shouldHoldWeakly(key)?new WeakReference(key):key;
      this.next = next;
   }

   /**
    * The marker argument is not used.
    */
   public WeakChainLink(ActionWrapper key, ChainLink next, AccessMarker marker) {
      this(key, next);
   }

   public ChainEntry lookup(ActionWrapper key) {
      return null;
   }

   public ChainLink put(ChainEntry entry, ActionWrapper value) {
      // The rest of the chain is handled first. A link whose key is gone then returns that rest,
      // which unlinks it.
      ChainLink rest = this.next != null?this.next.put(entry, value):null;
      if(this.getTarget() != null) {
         this.next = rest;
         return this;
      } else {
         return rest;
      }
   }

   public ChainLink dropEntry(ChainEntry entry) {
      if(this.getTarget() != null) {
         this.next = this.next.dropEntry(entry);
         return this;
      } else {
         return this.next;
      }
   }

   public ChainLink relink(ChainLink rest) {
      return rest;
   }

   public ChainLink getNext() {
      return this.next;
   }

   public int arrayIndex(int max) {
      return -1;
   }

   public int slotIndex(int mask) {
      return 0;
   }

   private ActionWrapper getTarget() {
      // A cleared weak reference yields null, which every caller treats as a collected key.
      return this.target instanceof WeakReference?(ActionWrapper)((WeakReference)this.target).get():(ActionWrapper)this.target;
   }

   public boolean matchesKey(ActionWrapper key) {
      ActionWrapper current;
      // A collected key never matches anything.
      return (current = this.getTarget()) != null && key.isSameValue(current);
   }

   public ChainEntry getResult() {
      return null;
   }

   public ChainLink append(ChainLink link) {
      if(this.next != null) {
         this.next = this.next.append(link);
      } else {
         this.next = link;
      }

      // The new link is always attached. This link then removes itself if its key has been
      // collected.
      return this.getTarget() != null?this:this.next;
   }

   public String toString() {
      StringBuffer buffer;
      (buffer = new StringBuffer()).append(StringDecoder.decode(""));
      ActionWrapper current;
      if((current = this.getTarget()) != null) {
         buffer.append(StringDecoder.decode(""));
         buffer.append(current.toString());
      }

      buffer.append('>');
      if(this.next != null) {
         buffer.append(StringDecoder.decode(""));
         buffer.append(this.next.toString());
      }

      return buffer.toString();
   }
}
