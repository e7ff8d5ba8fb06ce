package org.talvatec.superluckyblock;

/**
 * Logarithmic function with a base applied.
 *
 * Calling syntax
 *      (log arg <base>)
 *
 * If the <base> argument is omitted default e value is used.
 */
public final class LogFunction extends BaseRegistry
{
    public @Override ScriptValue call(final ScriptValue arg, final ScriptValue base)
    {
        double norm;
        return valueOf((norm = Math.log(arg.checkDouble())) / ((norm = base.optDouble(Math.E)) != Math.E ?
                        Math.log(norm) : 1.0));
    }

    public LogFunction()
    {

    }
}
