package org.talvatec.superluckyblock;

/**
 * Holds an int value and an optional cached value that takes its place
 */
public class ValueHolder {
   
   public short damage;
   
   public short durability;
   
   public short extraData;
   
   public int stackSize;
   
   private ActionWrapper cachedValue;
   
   public void setValue(ActionWrapper value) {
      this.cachedValue = value;
   }
   
   public ActionWrapper getValue() {
      if(cachedValue == null) {
         return IntValue.of(stackSize);
      }
      return cachedValue;
   }
}
