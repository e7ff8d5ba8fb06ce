/*
 * Splits the head argument into a whole part and a fractional part and returns them as a pair,
 * passing integral inputs through with a fraction of 0.0.
 */
package org.talvatec.superluckyblock;

public class ComplexFractionOp extends AbstractTypeConverter {
    public ArgList toTarget(ArgList value) {
        ActionWrapper input = value.head();

        if (input.isIntegral()) {
            return argsOf(input, (ArgList) valueOf(0.0));
        }

        double number = input.asDouble();
        // Rounds toward zero: 2.75 gives whole 2.0 and fraction 0.75, while -2.75 gives whole -2.0
        // and fraction -0.75.
        double whole = number > 0.0 ? Math.floor(number) : Math.ceil(number);

        // Infinite values have no fractional part
        double frac = number == whole ? 0.0 : number - whole;

        return argsOf((ActionWrapper) valueOf(whole), (ArgList) valueOf(frac));
    }
}
