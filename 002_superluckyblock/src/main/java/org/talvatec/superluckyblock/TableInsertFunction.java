/*
 * Table insert for script argument lists: two arguments append, three or more insert at a given
 * position, and fewer give an argument error.
 */
package org.talvatec.superluckyblock;

public class TableInsertFunction extends AbstractTypeConverter {
   @Override
   public ArgList toTarget(ArgList args$) {
      switch(args$.getArgCount()) {
      case 0:
      case 1:
         // The error names argument 2, the value that was missing, even when no table was passed
         // either.
         return argumentError(2, ConfigStore.decode(""));
      case 2: {
         // Append the value after the last element
         LuaTable table$ = args$.getValue().checkTable();
         // For a table of length 3 the value goes in at position 4.
         table$.insert(table$.length() + 1, args$.getArgAt(2));
         return EMPTY;
      }
      default: {
         LuaTable table$ = args$.getValue().checkTable();
         // Only the first three arguments are read; any extra ones are ignored.
         int pos$ = args$.getIntAt(2);
         ActionWrapper value$ = args$.getArgAt(3);
         table$.insert(pos$, value$);
         return EMPTY;
      }
      }
   }
}
