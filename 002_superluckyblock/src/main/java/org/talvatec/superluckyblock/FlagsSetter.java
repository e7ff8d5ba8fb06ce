package org.talvatec.superluckyblock;

/**
 * Sets the hook function, event mask and count on a thread's state.
 *
 * Arguments - [thread] function mask count
 *
 * thread (optional) - defaults to the current thread
 * mask - a string whose characters 'c', 'l' and 'r' enable the call, line and return hooks
 * count - the hook count
 */
public final class FlagsSetter extends VarargFunction
{
    private final BytecodeAnalyzer ref;

    public FlagsSetter(final BytecodeAnalyzer ref)
    {
        this.ref = ref;
    }

    public @Override ArgList toTarget(final ArgList args)
    {
        int argIndex = 1;
        final ScriptThread thread;
        if (args.isThreadAt(argIndex))
        {
            thread = args.checkThreadAt(argIndex);
            argIndex++;
        } else thread = ref.context.state;
        final ScriptFunction code = args.optFunction(argIndex, (ScriptFunction) null); argIndex++;
        final String flags = args.optString(argIndex, ""); argIndex++;
        int count = args.optInt(argIndex, 0); argIndex++;
        boolean r = false, c = false, l = false;
        for (int i = 0, len = flags.length(); i < len; ++i)
        {
            switch (flags.charAt(i))
            {
                case 'r':
                    r = true; break;

                case 'c':
                    c = true; break;

                case 'l':
                    l = true; break;
            }
        }
        final ThreadState h;
        (h = thread.threadState).hookFunction = code;
        h.callHook = c;
        h.lineHook = l;
        h.hookCount = count;
        h.returnHook = r;

        return NONE;
    }
}
