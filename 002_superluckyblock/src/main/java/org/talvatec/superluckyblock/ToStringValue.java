package org.talvatec.superluckyblock;

public final class ToStringValue extends BuiltinFunction {
   
   public ActionWrapper call(ActionWrapper dummy) {
      return valueOf(dummy.checkObject().describe());
   }
}
