package org.talvatec.superluckyblock;

/**
 * Type converter that formats values into
 * a string using a per-owner {@link BytecodeAnalyzer}.
 *
 * <p> This converter accepts three optional arguments: a value to format,
 * a text prefix and an integer passed to the formatter (default 1).
 * The produced string is wrapped back into the internal type system via {@link #wrap}. </p>
 */
public final class MessageFormatter extends AbstractTypeConverter {

    /**
     * Owner used to obtain per-owner formatter state.
     */
    private final BytecodeAnalyzer context;


    public MessageFormatter(BytecodeAnalyzer context) {
        this.context = context;
    }

    public ArgList toTarget(ArgList argList) {
        int i = 1;

        // the value argument is optional; when absent the following arguments start at index 1
        BaseValue value;
        if (argList.hasArg(i)) {
            value = argList.getValueAt(i);
            i++;
        } else {
            value = context.context.defaultState;
        }

        String text = argList.getStringOr(i++, null);
        int mode = argList.getIntOr(i++, 1);

        String formatted = context.getOrCreateState(value).format(mode);
        return wrap((text != null ? text+ StringDecoder.decode("") : "") + formatted);
    }
}
