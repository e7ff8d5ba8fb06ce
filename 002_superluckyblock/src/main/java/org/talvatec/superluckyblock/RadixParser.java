/*
 * Converts a value to a number, either by default conversion or by parsing its text in a given
 * radix.
 */
package org.talvatec.superluckyblock;

public final class RadixParser extends BuiltinFunction {
    public ActionWrapper call(ActionWrapper n) {
        return n.toNumber();
    }
    
    public ActionWrapper parseWithRadix(ActionWrapper n, ActionWrapper radix) {
        // A nil radix falls back to the default conversion.
        if (radix.isNil()) return n.toNumber();
        int base;
        // Bases outside 2 through 36 are reported as an error on argument 2.
        if ((base = radix.checkInt()) < Character.MIN_RADIX || base > Character.MAX_RADIX) {
            argError(2, StringDecoder.decode(""));
        }
        
        return n.toSlotNumber().parseNumber(base);
    }
}
