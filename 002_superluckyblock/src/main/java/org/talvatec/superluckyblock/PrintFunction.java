/*
 * Script print function that writes each argument to the engine's output, converted through a
 * string function fetched from the engine, and returns no values.
 */
package org.talvatec.superluckyblock;

public final class PrintFunction extends AbstractTypeConverter {
   private final BaseLibrary context;
   public final BaseLibrary alternate;

   public PrintFunction(BaseLibrary context$, BaseLibrary alternate$) {
      this.context = context$;
      this.alternate = alternate$;
   }

   public ArgList toTarget(ArgList args$) {
      // The conversion function is looked up once per call, so all arguments in that call use the
      // same one.
      ActionWrapper toStringFunction$ = this.context.engine.get(ConfigStore.decode(""));

      for(int i$ = 1; i$ <= args$.getArgCount(); ++i$) {
         // A separator is written between arguments, never before the first.
         if (i$ > 1) {
            this.context.engine.output.print(ConfigStore.decode(""));
         }

         Slot2 text$ = toStringFunction$.call(args$.getArgAt(i$)).asStringValue();
         this.context.engine.output.print(text$.toJavaString());
      }

      // The newline is printed even when there are no arguments, so print() outputs an empty line.
      this.context.engine.output.println();
      return EMPTY;
   }
}
