/*
 * Two-value argument list whose first value is fixed and whose second value can be replaced. Both
 * the key index lookup and matching are based only on the first value.
 */
package org.talvatec.superluckyblock;

public class ValuePair extends PairedArgList {
   private final ActionWrapper first;
   private ActionWrapper second;

   public ValuePair(ActionWrapper first$, ActionWrapper second$) {
      this.first = first$;
      this.second = second$;
   }

   public PairedArgList setSecond(ActionWrapper second$) {
      // The same instance is mutated and returned, not a copy.
      this.second = second$;
      return this;
   }

   @Override
   public ArgList self() {
      return this;
   }

   @Override
   public ActionWrapper getFirst() {
      return this.first;
   }

   @Override
   public ActionWrapper getSecond() {
      return this.second;
   }

   @Override
   public int getAt(int argNum$) {
      // Delegates to LuaTable.keyIndex using the first value as the key.
      return LuaTable.keyIndex(this.first, argNum$);
   }

   @Override
   public boolean matches(ActionWrapper other$) {
      // Equality is judged by the other value's valueEquals against first; second plays no part.
      return other$.valueEquals(this.first);
   }
}
