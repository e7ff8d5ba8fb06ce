package org.talvatec.superluckyblock;

import javax.script.Bindings;

/**
 * Function which enables assignments to context Java Bindings.
 *
 * String keys are stored in the bindings, or removed when the value converts to null.
 */
public class BindingsAssignFunction extends TernaryFunction
{
    public final ScriptEventRegistry engine;
    public final Bindings bindings;

    @Override public ScriptValue apply(final ScriptValue origin, final ScriptValue key, final ScriptValue value)
    {
        Object converted;
        if (key.isString())
        {
            if ((converted = ValueConverter.toJava(value)) == null)
                bindings.remove(key.describe());
            else
                bindings.put(key.describe(), converted);
        }
        else origin.rawSet(key, value); // try standard assignment

        return ScriptValue.NONE;
    }

    public BindingsAssignFunction(final ScriptEventRegistry engine, final Bindings bindings)
    {
        this.engine = engine; this.bindings = bindings;
    }
}
