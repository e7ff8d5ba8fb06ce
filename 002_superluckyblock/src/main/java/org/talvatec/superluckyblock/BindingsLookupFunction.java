package org.talvatec.superluckyblock;

import javax.script.Bindings;

/**
 * Function which enables lookups of context Java Bindings.
 *
 * Keys that are not strings are looked up directly.
 */
public class BindingsLookupFunction extends BaseRegistry
{
    public final ScriptEventRegistry engine;
    public final Bindings bindings;

    @Override public ScriptValue call(final ScriptValue origin, final ScriptValue key)
    {
        if (key.isString())
            return ValueConverter.toScript(bindings.get(key.describe()));
        else
            return rawGet(key);
    }

    public BindingsLookupFunction(final ScriptEventRegistry engine, final Bindings bindings)
    {
        this.engine = engine; this.bindings = bindings;
    }
}
