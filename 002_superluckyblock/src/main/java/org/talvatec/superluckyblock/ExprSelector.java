/*
 * Maps the mode field to one ExprOps transformation of args, and returns fallback for any mode
 * outside 0 to 6.
 */
package org.talvatec.superluckyblock;

public final class ExprSelector extends AbstractTypeConverter {
  public ArgList toTarget(ArgList args) {
    switch (mode) {
    case 0:
      return ExprOps.normalize(args);
    case 1:
      return ExprOps.invert(args);
    case 2:
      return ExprOps.swap(args);
    case 3:
      return ExprOps.flatten(args);
    case 4:
      return ExprOps.reduce(args);
    case 5:
      // Modes 5 and 6 take elements starting at index 1, not 0. The last value comes from
      // getOrDefault with a default of 1.
      return ExprOps.combine(args.get(1), args.get(2), args.getOrDefault(3, 1));
    case 6:
      return ExprOps.combine(args.get(1), args.get(2), args.get(3), args.getOrDefault(4, 1));
    default:
      return fallback;
    }
  }
}
