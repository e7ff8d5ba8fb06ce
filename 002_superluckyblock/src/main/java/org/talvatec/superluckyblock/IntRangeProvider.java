/*
 * Configurable seeded with the range 1 to 5 that builds HopperContainers from its label, handler
 * and enabled state.
 */
package org.talvatec.superluckyblock;

public class IntRangeProvider extends AbstractConfigurable {

   @Override
   public HopperContainer create() {
      return new HopperContainer(this.getLabel(), this.getHandler(), this.isEnabled());
   }

   public IntRangeProvider() {
      super(new IntRange(1, 5));
   }
}
