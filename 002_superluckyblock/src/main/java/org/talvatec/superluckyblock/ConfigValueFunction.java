/*
 * Sets a field on the wrapper taken from argument 1 to the call's value argument and returns that
 * same wrapper.
 */
package org.talvatec.superluckyblock;

public class ConfigValueFunction extends AbstractTypeConverter {
    public ArgList toTarget(ArgList argList) {
        ActionWrapper config = getArg(argList, 1);
        config.setField(StringDecoder.decode(""), argList.valueArg());
        return config;
    }
}
