package org.talvatec.superluckyblock;

public class TrampolineCall extends ArgList {
   private ActionWrapper function;
   private ArgList next;
   private ArgList resolved;

   public TrampolineCall(ActionWrapper f, ArgList n) {
      this.function = f;
      this.next = n;
   }

   public TrampolineCall(ActionWrapper f, ActionWrapper t, ArgList n) {
      this.function = f.getMember(t);
      this.next = ActionWrapper.prepend(f, n);
   }

   @Override
   public boolean isTrampoline() {
      return true;
   }

   @Override
   public ActionWrapper getValue() {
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
            ArgList next$ = this.function.invoke(this.next);
            if (next$.isTrampoline()) {
               TrampolineCall tc$ = (TrampolineCall)next$;
               this.function = tc$.function;
               this.next = tc$.next;
               continue;
            }

            this.resolved = next$;
            this.function = null;
            this.next = null;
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
