package org.talvatec.superluckyblock;

/**
 *  Creates a thread for the given function and returns it wrapped.
 */
public final class WrapFunction extends SingleArgFunction
{
    private final ConfigLoader parsers;

    @Override
    public ScriptValue resolve(final ScriptValue args)
    {
        return new ThreadWrapper(new ScriptThread(parsers.config, args.checkFunction()));
    }

    public WrapFunction(final ConfigLoader parsers)
    {
        this.parsers = parsers;
    }
}
