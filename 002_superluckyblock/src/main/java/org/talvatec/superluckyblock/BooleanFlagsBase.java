/*
 * FlagProvider base whose canSkip and canCache both always return false.
 */
package org.talvatec.superluckyblock;

public abstract class BooleanFlagsBase extends FlagProvider {
   public boolean canSkip() {
      return false;
   }

   public boolean canCache() {
      return false;
   }
}
