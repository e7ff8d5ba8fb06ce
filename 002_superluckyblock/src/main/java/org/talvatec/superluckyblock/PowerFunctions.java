/*
 * Installs a math library table into a script environment and supplies a power routine.
 * callWithTwo fills a table with math functions and constants and stores it in the environment.
 * When a particular environment entry is not nil, it also registers the table inside a table
 * nested in that entry. The static power helpers go through the most recently constructed
 * instance, so a subclass can override computePowerInstance; when no instance exists they fall
 * back to computePower.
 */
package org.talvatec.superluckyblock;

public class PowerFunctions extends BaseRegistry {
    /**
     * This field is static, so each new instance replaces the one that power and powerValue
     * dispatch to.
     */
    public static PowerFunctions instance = null;

    public PowerFunctions() {
        instance = this;
    }

    // Builds the function table, stores it in the environment and, when the
    // environment holds a loaded-modules table, registers it there as well.
    public ActionWrapper callWithTwo(ActionWrapper moduleName, ActionWrapper env) {
        LuckyEntityType table = new LuckyEntityType(0, 30);
        table.set(ConfigStore.decode(""), new AbsFunction());
        table.set(ConfigStore.decode(""), new CeilFunction());
        table.set(ConfigStore.decode(""), new CosineFunction());
        table.set(ConfigStore.decode(""), new DegreesFunction());
        table.set(ConfigStore.decode(""), new ExpFunction(this));
        table.set(ConfigStore.decode(""), new FloorFunction());
        table.set(ConfigStore.decode(""), new ModuloOperation());
        table.set(ConfigStore.decode(""), new FrexpFunction());
        table.set(ConfigStore.decode(""), DoubleValue.POSITIVE_INFINITY);
        table.set(ConfigStore.decode(""), new PowerOfTwoScale());
        table.set(ConfigStore.decode(""), new MinFunction());
        table.set(ConfigStore.decode(""), new MaxValueFunction());
        table.set(ConfigStore.decode(""), new ComplexFractionOp());
        table.setNumber(ConfigStore.decode(""), Math.PI);
        table.set(ConfigStore.decode(""), new PowFunction());

        // The seed function shares the generator instance
        RandomFunction random;
        table.set(ConfigStore.decode(""), random = new RandomFunction());
        table.set(ConfigStore.decode(""), new SeededRandomFunction(random));

        table.set(ConfigStore.decode(""), new RadiansFunction());
        table.set(ConfigStore.decode(""), new SineFunction());
        table.set(ConfigStore.decode(""), new SqrtFunction());
        table.set(ConfigStore.decode(""), new TangentFunction());

        env.set(ConfigStore.decode(""), table);

        // When this entry is nil, the nested registration is skipped and the table is still
        // returned.
        if (!env.get(ConfigStore.decode("")).isNil()) {
            env.get(ConfigStore.decode(""))
                    .get(ConfigStore.decode(""))
                    .set(ConfigStore.decode(""), table);
        }
        return table;
    }

    public static double power(double x, double y) {
        if (instance != null) {
            return instance.computePowerInstance(x, y);
        } else {
            return computePower(x, y);
        }
    }


    public static ActionWrapper powerValue(double x, double y) {
        return DoubleValue.valueOf(instance != null ? instance.computePowerInstance(x, y) : computePower(x, y));
    }

    // Binary exponentiation for the integer part; the fraction is applied
    // through 16 bits of repeated square roots of the base.
    public static double computePower(double x, double y) {
        // A negative exponent takes the reciprocal: x to the -2 becomes 1/(x to the 2).
        if (y < 0) {
            return 1.0D / computePower(x, -y);
        }

        double product = 1.0;
        double base = x;
        // Square-and-multiply on the truncated exponent. For example, y=5 (binary 101) multiplies
        // in base to the 1 and base to the 4, giving x to the 5.
        int n = (int) y;
        while (n > 0) {
            if ((n & 1) != 0) {
                product *= base;
            }

            n = n >> 1;
            base *= base;
        }

        double fractional = y - n;
        if (fractional > 0) {
            // For a fraction of 0.5, bits is 32768. Its top bit multiplies product once by
            // sqrt(x), then the shift clears the low 16 bits and the loop ends. Each later bit
            // uses a further square root of x.
            int bits = (int) (65536 * fractional);
            while ((bits & 65535) != 0) {
                x = Math.sqrt(x);
                if ((bits & 32768) != 0) {
                    product *= x;
                }
                bits <<= 1;
            }
        }

        return product;
    }

    // Default implementation; subclasses may override it
    public double computePowerInstance(double value, double exponent) {
        return computePower(value, exponent);
    }
}
