/*
 * Deferred call result used for tail-call evaluation. It stores a function and its arguments and
 * runs them only when the result is first read. Every accessor triggers resolve, which follows
 * chained trampolines in a loop instead of recursing, caches the final list, and then drops the
 * function and arguments.
 */
package org.talvatec.superluckyblock;

public class TrampolineCall extends ArgList {
   private ActionWrapper function;
   private ArgList args;
   private ArgList resolved;

   public TrampolineCall(ActionWrapper function, ArgList args) {
      this.function = function;
      this.args = args;
   }

   public TrampolineCall(ActionWrapper object, ActionWrapper methodName, ArgList args) {
      this.function = object.getMember(methodName);
      // Method-call form: the object is looked up for the member and prepended as the first
      // argument.
      this.args = ActionWrapper.prepend(object, args);
   }

   @Override
   public boolean isTrampoline() {
      return true;
   }

   @Override
   public ActionWrapper getValue() {
      // Each accessor resolves lazily on first use; later reads go straight to the cached list.
      if (this.resolved == null) {
         this.resolve();
      }

      return this.resolved.getValue();
   }

   @Override
   public int getArgCount() {
      if (this.resolved == null) {
         this.resolve();
      }

      return this.resolved.getArgCount();
   }

   @Override
   public ArgList getArg(int i) {
      if (this.resolved == null) {
         this.resolve();
      }

      return this.resolved.getArg(i);
   }

   // Keeps invoking until a call returns something other than another trampoline.
   @Override
   public ArgList resolve() {
      while(true) {
         if (this.resolved == null) {
            ArgList result = this.function.invoke(this.args);
            // Reusing this object's fields for the next call keeps long tail-call chains from
            // growing the Java stack. The cast relies on isTrampoline being true only for
            // TrampolineCall.
            if (result.isTrampoline()) {
               TrampolineCall call = (TrampolineCall)result;
               this.function = call.function;
               this.args = call.args;
               continue;
            }

            this.resolved = result;
            // Clearing the function and arguments releases them once the result is cached;
            // resolved being non-null then short-circuits every later call.
            this.function = null;
            this.args = null;
            return this.resolved;
         }

         return this.resolved;
      }
   }

   @Override
   public ActionWrapper getArgAt(int i) {
      if (this.resolved == null) {
         this.resolve();
      }

      return this.resolved.getArgAt(i);
   }
}
