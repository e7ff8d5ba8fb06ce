/*
 * Returns the text description of an object argument as a value.
 */
package org.talvatec.superluckyblock;

public final class ToStringValue extends BuiltinFunction {
   
   public ActionWrapper call(ActionWrapper arg) {
      return valueOf(arg.checkObject().describe());
   }
}
