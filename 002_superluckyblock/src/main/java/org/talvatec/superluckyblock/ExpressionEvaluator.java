/*
 * Converts an argument list by passing it to Formatter.format with true.
 */
package org.talvatec.superluckyblock;

public final class ExpressionEvaluator extends AbstractTypeConverter {
   @Override
   public ArgList toTarget(ArgList args$) {
      return Formatter.format(args$, true);
   }
}
