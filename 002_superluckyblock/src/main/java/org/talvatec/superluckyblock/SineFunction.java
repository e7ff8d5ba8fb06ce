/*
 * Unary math function returning Math.sin of its argument, taken in radians.
 */
package org.talvatec.superluckyblock;

public final class SineFunction extends UnaryMathFunction {
   @Override
   public double sin(double d) {
      return Math.sin(d);
   }
}
