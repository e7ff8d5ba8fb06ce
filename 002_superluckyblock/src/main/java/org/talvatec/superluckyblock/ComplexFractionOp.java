package org.talvatec.superluckyblock;

public class ComplexFractionOp extends AbstractTypeConverter {
    public ArgList toTarget(ArgList value) {
        ActionWrapper input = value.head();

        if (input.isIntegral()) {
            return argsOf(input, (ArgList) valueOf(0.0));
        }

        double number = input.asDouble();
        double dbl = number > 0.0 ? Math.floor(number) : Math.ceil(number);

        // Infinite values have no fractional part
        double frac = number == dbl ? 0.0 : number - dbl;

        return argsOf((ActionWrapper) valueOf(dbl), (ArgList) valueOf(frac));
    }
}
