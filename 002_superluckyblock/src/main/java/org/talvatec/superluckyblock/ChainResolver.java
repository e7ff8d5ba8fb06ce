/*
 * Resolves a module name to its value, caching results in the package's loaded table. A truthy
 * cached entry is returned directly unless it is the loading sentinel, which means the module was
 * requested again while its own loader runs. Otherwise searchers are tried from index 1, and the
 * first one that yields a function has it called with the name and the searcher's second result.
 * String results from searchers that fail are gathered into the error message used when the list
 * runs out.
 */
package org.talvatec.superluckyblock;

/**
 * Loads a module by name.
 *
 * The loaded table is consulted first; otherwise each searcher is tried in turn until one
 * returns a loader function, whose result is stored in the loaded table.
 */
public class ChainResolver extends UnaryFunction
{
    private final PackageLibrary ref;

    public @Override ScriptValue resolve(final ScriptValue arg)
    {
        final Slot2 identifier;
        ScriptValue t, loaded;

        identifier = arg.checkString();
        t = (loaded = (ref.packageTable.get(PackageLibrary.LOADED_KEY))).get(identifier);
        if (t.toBoolean())
        {
            if (t == PackageLibrary.sentinel())
                error(new StringBuffer().insert(0,
                        BytecodeDefs.decode("")
                    ).append(identifier).append(BytecodeDefs.decode("")).toString()
                );

            return t;
        }
        final ScriptTable searchers = ref.packageTable.get(PackageLibrary.SEARCHERS_KEY).checkTable();
        final StringBuffer messages = new StringBuffer();
        for (int i = 1; ; i++)
        {
            if ((t = searchers.getAt(i)).isNil())
                error(new StringBuffer().insert(0,

                        BytecodeDefs.decode(
                                ""
                        )
                        ).append(identifier).append(BytecodeDefs.decode(
                        "")).append(identifier).append(messages).toString()
                );
            final ArgList f;

            if ((f = t.toTarget((ArgList) identifier)).isFunctionAt(1))
            {
                // mark the module as loading while its loader runs
                loaded.set(identifier, PackageLibrary.sentinel());
                if ((t = f
                        .first().call(identifier, f.arg(2))).isNil())
                {
                    // A nil loader result keeps whatever the loader stored under the name, and
                    // only a remaining sentinel becomes TRUE, so a loader that stores a table and
                    // returns nil still yields that table.
                    if ((t = loaded.get(identifier)) == PackageLibrary.sentinel())
                        loaded.set(identifier, t = ScriptValue.TRUE);

                    return t;
                } else
                {
                    loaded.set(identifier, t);

                    return t;
                }
            }
            if (f.isStringAt(1))
                messages.append(f.stringAt(1));
        }
    }

    public ChainResolver(final PackageLibrary ref)
    {
        this.ref = ref;
    }
}
