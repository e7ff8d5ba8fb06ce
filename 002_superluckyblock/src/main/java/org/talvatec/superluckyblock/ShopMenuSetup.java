/*
 * Sets the argument list's capacity to one, then builds a result from the default converter and
 * two stored values.
 */
package org.talvatec.superluckyblock;

public class ShopMenuSetup extends AbstractTypeConverter {
    public ArgList setup(ArgList args) {
        args.setCapacity(1);
        return create(defaultConverter, (ActionWrapper) this.get(StringCipher.decrypt("")),
                (ArgList) this.get(StringCipher.decrypt("")));
    }
}
