/*
 * Extends the parent's power-function setup: once the parent has filled its entries, it fetches a
 * table from limiter$ and registers ten math entries in it, backed by nine function objects. It
 * then returns that inner table, not globals$.
 */
package org.talvatec.superluckyblock;

public class FunctionLibrary extends PowerFunctions {
   @Override
   public ActionWrapper buildPowerFunctions(ActionWrapper globals$, ActionWrapper limiter$) {
      super.buildPowerFunctions(globals$, limiter$);
      ActionWrapper metatable$ = limiter$.get(ConfigStore.decode(""));
      metatable$.set(ConfigStore.decode(""), new AcosFunction());
      metatable$.set(ConfigStore.decode(""), new AsinFunction());
      AtanFunction metaInstance$ = new AtanFunction();
      // The same atan instance is stored under two keys, so both names share one function object.
      metatable$.set(ConfigStore.decode(""), metaInstance$);
      metatable$.set(ConfigStore.decode(""), metaInstance$);
      metatable$.set(ConfigStore.decode(""), new CoshFunction());
      metatable$.set(ConfigStore.decode(""), new ExpFunction());
      metatable$.set(ConfigStore.decode(""), new LogFunction());
      metatable$.set(ConfigStore.decode(""), new PowerFunction());
      metatable$.set(ConfigStore.decode(""), new SinhFunction());
      metatable$.set(ConfigStore.decode(""), new TanhFunction());
      return metatable$;
   }

   @Override
   public double computePowerInstance(double x$, double y$) {
      // Math.pow rules apply, so cases such as a negative base with a fractional exponent give NaN
      // instead of throwing.
      return Math.pow(x$, y$);
   }
}
