/*
 * Exposes a Java constructor as a script function: the inherited handler binds the script
 * arguments to Java values, the constructor is invoked, and the new object is wrapped for script
 * use. Wrappers are cached per constructor in a synchronized map.
 */
package org.talvatec.superluckyblock;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Function based on a public java constructor.
 */
public class ConstructorFunction extends VarargsMethodHandler
{
    public final Constructor constructor;

    public static ScriptValue createMulti(final ConstructorFunction[] c)
    {
        return new ConstructorGroup(c);
    }

    public static final Map CACHE = Collections.synchronizedMap(new HashMap());

    public static ConstructorFunction of(final Constructor c)
    {
        ConstructorFunction fun;

        if ((fun = (ConstructorFunction) CACHE.get(c)) == null)
            CACHE.put(c, fun = new ConstructorFunction(c));
        return fun;
    }

    public ArgList toTarget(final ArgList arguments)
    {
        final Object[] args = bindArguments(arguments);
        try
        {
            return ActionWrapperFactory.wrap(constructor.newInstance(args));
        }
        catch (final InvocationTargetException te)
        {
            // An exception thrown inside the constructor is rethrown as FailException carrying
            // that cause. Failures of newInstance itself, such as wrong argument types, become an
            // error value returned to the script.
            throw new FailException(te.getTargetException());
        }
        catch (final Exception e)
        {
            return ScriptValue.error(new StringBuffer().insert(0,
                    BytecodeDefs.decode(
                            "")).append(e).toString());
        }
    }

    private ConstructorFunction(final Constructor c)
    {
        super(c.getParameterTypes(), c.getModifiers()); this.constructor = c;
    }
}
