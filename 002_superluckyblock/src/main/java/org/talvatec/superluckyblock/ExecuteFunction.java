/*
 * Calls a script function in protected mode. The first argument is called with the arguments from
 * the third onward. On success the result is true followed by the call's results; on failure it is
 * false followed by an error value. While the call runs, the second argument is the engine state's
 * error handler, and the previous handler is put back afterwards, including on failure. A debug
 * hook, when set, is told about the call and its return.
 */
package org.talvatec.superluckyblock;

public final class ExecuteFunction extends AbstractTypeConverter {
    private final BaseLibrary loader;

    public ExecuteFunction(BaseLibrary loader) {
        this.loader = loader;
    }

    @Override
    public ArgList invoke(ArgList args) {
        BaseValue state = loader.engine.state;
        ActionWrapper previousHandler = state.errorHandler;
        state.errorHandler = args.checkValue(2);
        try {
            if (loader.engine != null && loader.engine.debugHook != null) {
                loader.engine.debugHook.onCall(this);
            }
            try {
                ActionWrapper function = args.firstArg();
                return varargsOf(TRUE, function.invoke(args.subArgs(3)));
            } catch (FailException ex) {
                ActionWrapper value = ex.getValue();
                // A FailException that carries no value yields NIL as the second result.
                return varargsOf((ActionWrapper) FALSE, value != null ? (ArgList) value : (ArgList) NIL);
            } catch (Exception e) {
                String msg = e.getMessage();
                // Any other exception is reported by its message, or by its toString when the
                // message is null.
                return varargsOf((ActionWrapper) FALSE, (ArgList) valueOfString(msg!=null? msg: e.toString()));
            } finally {
                if (loader.engine != null && loader.engine.debugHook != null) {
                    loader.engine.debugHook.onReturn();
                }
            }

        } finally {
            // Restore the previous error handler
            state.errorHandler = previousHandler;
        }
    }
}
